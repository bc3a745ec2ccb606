/*
 * Legend filter that lets through only the graphs whose isVisible is true.
 */
package belvalio.chart;

/**
 * Picks the graphs of a chart that are shown.
 */
final class VisibleGraphFilter implements LegendBox {
    @Override
    public boolean accepts(TwsGraphSettings graph) {
        return graph.isVisible();
    }
}
