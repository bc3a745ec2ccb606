/*
 * A LegendBox filter made for one bar-size change. accepts asks only about the changed graph's
 * source, the new bar size and the supported list, all held since construction.
 */
package belvalio.chart;

import java.util.List;

import solleza.settings.BarSize;

/**
 * Picks the graphs that chart the same source as a changed graph and should take the bar size
 * chosen for it: those whose bar size differs from it, and those whose bar size the source does
 * not support.
 */
final class BarSizeMatchFilter implements LegendBox {
    final TwsChartSettings owner;
    private final BarSize m_barSize;
    private final TwsGraphSettings m_changedGraph;
    private final List<BarSize> m_supported;

    BarSizeMatchFilter(TwsChartSettings owner, BarSize barSize, TwsGraphSettings changedGraph, List<BarSize> supported) {
        this.owner = owner;
        m_barSize = barSize;
        m_changedGraph = changedGraph;
        m_supported = supported;
    }

    @Override
    public boolean accepts(TwsGraphSettings graph) {
        boolean sameSource = graph == m_changedGraph || graph.hasSource(m_changedGraph.getSource());
        // For example, when the changed graph is set to 5 minutes, a graph of the same source at 1
        // hour is accepted. One at 5 minutes is accepted only when 5 minutes is not in the
        // supported list, and a graph of another source is never accepted.
        return sameSource && (graph.getBarSize() != m_barSize || !m_supported.contains(graph.getBarSize()));
    }
}
