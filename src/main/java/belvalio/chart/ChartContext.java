/*
 * A LegendBox filter that accepts only graphs whose isAdditional() is true.
 */
package belvalio.chart;

/**
 * Picks the graphs added to a chart besides its main one.
 */
final class ChartContext implements LegendBox {
    @Override
    public boolean accepts(TwsGraphSettings graph) {
        return graph.isAdditional();
    }
}
