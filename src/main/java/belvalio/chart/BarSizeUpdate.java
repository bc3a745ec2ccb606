/*
 * Applies one bar size, fixed at construction, to each graph passed to apply, replacing whatever
 * bar size the graph had.
 */
package belvalio.chart;

import solleza.settings.BarSize;

/**
 * Gives a graph of a chart another bar size.
 */
final class BarSizeUpdate implements DirectionComparator {
    final TwsChartSettings owner;
    private final BarSize m_barSize;

    BarSizeUpdate(TwsChartSettings owner, BarSize barSize) {
        this.owner = owner;
        m_barSize = barSize;
    }

    @Override
    public void apply(TwsGraphSettings graph) {
        graph.setBarSize(m_barSize);
    }
}
