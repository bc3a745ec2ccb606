/*
 * Holds two shared LegendBox filters as constants: ALL accepts every graph, and CONTRACTS accepts
 * only graphs with a non-null contract.
 */
package belvalio.chart;

/**
 * The graph picks a chart's definition set is collected with: every graph, and the graphs that
 * chart a contract of their own.
 */
final class CalendarEntry {
    static final LegendBox ALL = graph -> true;

    static final LegendBox CONTRACTS = graph -> graph.getContract() != null;

    private CalendarEntry() {
    }
}
