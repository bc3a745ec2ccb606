/*
 * Holds only the MetricRange enum, which Metric uses to pick a scale: values times 100 for PCT and
 * RATIO_PCT, times 1 for VALUE.
 */
package jtable.basic;

/**
 * Ranges of the rows' values of a metric, used to place a value in a gradient.
 */
public interface IRowsMetrics {

    /** How a metric's values are scaled: plain values, percentages, or ratios shown as percent. */
    enum MetricRange {
        VALUE,
        PCT,
        RATIO_PCT;

        /** True for a range of ratios (RATIO_PCT), in which a value below 1 counts as a fall. */
        public boolean isRationCalculation() {
            return this == RATIO_PCT;
        }
    }
}
