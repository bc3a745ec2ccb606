/*
 * Computes a smoothed average lazily from a per-bar function and stores each result in a growing
 * array. get fills every bar from the last computed one up to the index asked for. step either
 * advances the previous average or, where there is none, seeds a plain mean once length valid
 * values in a row exist.
 */
package com.ib.indicators.basic;

import java.util.Arrays;
import java.util.function.IntToDoubleFunction;

import jutils.ValueUtils;

/**
 * Wilder's smoothed average of a quantity worked out per bar: the mean of the first length valid
 * values, then (previous * (length - 1) + value) / length. The averages are kept, so bars asked in
 * order (and the last again on live updates) cost one step each.
 */
public final class WilderAverage {
    private final IntToDoubleFunction quantity;
    private final int length;
    private double[] values = new double[0];
    /**
     * Index from which get recomputes; the bar at it is redone each time because its quantity may
     * still change.
     */
    private int computed;

    public WilderAverage(IntToDoubleFunction quantity, int length) {
        this.quantity = quantity;
        this.length = length;
    }

    /** @return the average at the bar; Double.MAX_VALUE when there is none yet */
    public double get(int index) {
        if (index < 0 || length < 1) {
            return Double.MAX_VALUE;
        }
        if (values.length <= index) {
            // Doubling keeps growth cheap over many calls, and a far jump sizes straight to index
            // + 1.
            values = Arrays.copyOf(values, Math.max(index + 1, values.length * 2));
        }
        // Starting at min(computed, index) redoes the last bar, or restarts lower when a lower
        // index is asked for.
        for (int i = Math.min(computed, index); i <= index; i++) {
            values[i] = step(i);
        }
        // Asking for a lower index moves computed back, so later calls recompute from there.
        computed = index;
        return values[index];
    }

    private double step(int i) {
        double value = quantity.applyAsDouble(i);
        if (!ValueUtils.isValid(value)) {
            return Double.MAX_VALUE;
        }
        double previous = i > 0 ? values[i - 1] : Double.MAX_VALUE;
        if (ValueUtils.isValid(previous)) {
            // For example, with length 14, previous 2.0 and value 3.0 give (26 + 3) / 14 ≈ 2.071.
            return (previous * (length - 1) + value) / length;
        }
        // After an invalid value the chain breaks, so a new seed needs length valid values ending
        // at i.
        if (i - length + 1 < 0) {
            return Double.MAX_VALUE;
        }
        double sum = 0;
        // Seed: with length 3 and quantities 1, 2 and 6 at i-2..i, the average is 3.
        for (int k = i - length + 1; k <= i; k++) {
            double v = quantity.applyAsDouble(k);
            if (!ValueUtils.isValid(v)) {
                return Double.MAX_VALUE;
            }
            sum += v;
        }
        return sum / length;
    }

    public void reset() {
        // The stored values stay, but the next get overwrites them from bar 0.
        computed = 0;
    }
}
