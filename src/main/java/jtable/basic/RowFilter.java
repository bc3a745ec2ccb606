/*
 * Extends GradientRowsModel with contains and a default computeRange that gives 0 for a null
 * metric and otherwise defers to getStepCount.
 */
package jtable.basic;

import jtable.basic.IRowsMetrics.MetricRange;

/**
 * The gradient steps of a table's rows: a gradient rows model that also says how many steps a
 * metric's values are spread over and which steps the gradient shows.
 */
public interface RowFilter extends GradientRowsModel {

    /** How many steps on each side of the centre the metric's values are spread over. */
    default int computeRange(Metric metric, MetricRange range) {
        return metric == null ? 0 : getStepCount(metric, range);
    }

    /** Whether the gradient shows the step (steps beyond the step count are not shown). */
    boolean contains(int step);
}
