/*
 * A graph filter that keeps only graphs flagged as main.
 */
package belvalio.chart;

/**
 * Picks the chart's main graph.
 */
final class PrimaryGraphFilter implements LegendBox {
    @Override
    public boolean accepts(TwsGraphSettings graph) {
        return graph.isMain();
    }
}
