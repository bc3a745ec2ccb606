package jtable.basic;

import jtable.basic.IRowsMetrics.MetricRange;

/**
 * Places the values of a table's gradient columns into colour steps: which columns show a
 * gradient, the metric of each, and the step a value falls into.
 */
public interface GradientRowsModel {

    /** The ids of the columns that show a gradient. */
    int[] getGradientColumns();

    /** The metric of the column at the (model) index. */
    Metric getMetric(int realIndex);

    /** The step the value of the column at the index falls into. */
    int getStep(int realIndex, MetricRange range, double value);

    /** Forgets the gradient columns, so they are looked up again. */
    void resetColumns();

    /** The bounds between the given number of steps of the column at the index. */
    double[] getStepBounds(int realIndex, MetricRange range, int stepsNumber);

    /** Whether the column at the index can show a gradient. */
    boolean isSupported(int realIndex);

    /** How many steps the metric's values are spread over. */
    int getStepCount(Metric metric, MetricRange range);
}
