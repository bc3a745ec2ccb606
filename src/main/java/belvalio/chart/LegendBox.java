/*
 * A graph filter interface; iterators such as RowFilter return only the graphs for which accepts
 * is true.
 */
package belvalio.chart;

/**
 * Picks graphs of a chart.
 */
interface LegendBox {
    boolean accepts(TwsGraphSettings graph);
}
