/*
 * A graph change that points each graph at the target source. It also keeps, in a package field,
 * the chart settings the change belongs to.
 */
package belvalio.chart;

/**
 * Moves a graph of a chart to another source.
 */
final class SourceUpdate implements DirectionComparator {
    final TwsChartSettings owner;
    private final ChartSource m_target;

    SourceUpdate(TwsChartSettings owner, ChartSource target) {
        this.owner = owner;
        m_target = target;
    }

    @Override
    public void apply(TwsGraphSettings graph) {
        graph.setSource(m_target);
    }
}
