/*
 * A graph filter that matches graphs whose source equals the given one through hasSource, so a
 * graph with no source never matches.
 */
package belvalio.chart;

/**
 * Picks the graphs that chart the given source.
 */
final class SourceFilter implements LegendBox {
    private final ChartSource m_source;

    SourceFilter(ChartSource source) {
        m_source = source;
    }

    @Override
    public boolean accepts(TwsGraphSettings graph) {
        return graph.hasSource(m_source);
    }
}
