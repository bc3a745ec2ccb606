/*
 * A graph change that calls setSource with a fixed source. That also rebinds the graph's contract
 * and, for the main graph, its name.
 */
package belvalio.chart;

/**
 * Points a graph at another source.
 */
final class IbnMatchFlag implements DirectionComparator {
    private final ChartSource m_source;

    private IbnMatchFlag(ChartSource source) {
        m_source = source;
    }

    IbnMatchFlag(ChartSource source, GraphChangeAccess access) {
        this(source);
    }

    @Override
    public void apply(TwsGraphSettings graph) {
        graph.setSource(m_source);
    }
}
