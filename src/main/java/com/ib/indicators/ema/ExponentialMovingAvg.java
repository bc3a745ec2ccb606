/*
 * Computes an EMA over input values incrementally, caching each bar's average in an array that
 * grows on demand. computeValue runs step from the last computed bar up to the index. step either
 * advances the previous average or, where there is none, seeds a simple mean once the window is
 * valid.
 */
package com.ib.indicators.ema;

import java.util.Arrays;

import com.ib.indicators.ma.MovingAvgCalculator;

import jutils.ValueUtils;

/**
 * Exponential moving average: starts with the simple average of the first length values, then
 * each value moves it by 2 / (length + 1) of the difference. The averages computed are kept, so
 * bars computed in order (and the last bar again on live updates) cost one step each.
 */
public class ExponentialMovingAvg extends MovingAvgCalculator {

    private double[] averages = new double[0];
    /** averages[0..computed) are final */
    private int computed;

    @Override
    public double computeValue(int index) {
        // An index outside the input has no value.
        if (index < 0 || index >= input.size()) {
            return Double.MAX_VALUE;
        }
        if (averages.length <= index) {
            // Doubling keeps growth cheap over many calls, and a far jump sizes straight to index
            // + 1.
            averages = Arrays.copyOf(averages, Math.max(index + 1, averages.length * 2));
        }
        for (int i = Math.min(computed, index); i <= index; i++) {
            averages[i] = step(i);
        }
        computed = index; // the last bar may change: computed again next time
        return averages[index];
    }

    private double step(int i) {
        double value = input.getValue(i);
        if (!ValueUtils.isValid(value)) {
            return Double.MAX_VALUE;
        }
        double previous = i > 0 ? averages[i - 1] : Double.MAX_VALUE;
        if (ValueUtils.isValid(previous)) {
            // For example, length 9 gives a factor of 0.2, so previous 10 and value 15 give 11.
            return previous + (value - previous) * 2.0 / (length + 1);
        }
        // hasWindow needs length valid values ending at i, so after a gap the EMA restarts from a
        // new simple mean.
        if (!hasWindow(i)) {
            return Double.MAX_VALUE;
        }
        double sum = 0;
        for (int k = i - length + 1; k <= i; k++) {
            sum += input.getValue(k);
        }
        return sum / length;
    }

    @Override
    public void reset() {
        // The cached averages remain, but the next call rewrites them from bar 0.
        computed = 0;
        super.reset();
    }
}
