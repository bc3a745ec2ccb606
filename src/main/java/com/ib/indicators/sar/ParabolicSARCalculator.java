/*
 * Computes the parabolic SAR with per-bar state arrays: computeValue grows the arrays as needed,
 * runs step over the bars from the last one computed up to the requested index, and returns that
 * bar's stop. step derives bar i only from bar i-1's stop, extreme, factor and direction, so bars
 * must be stepped in order; a bar with invalid prices breaks the chain and the next valid bar
 * starts afresh.
 */
package com.ib.indicators.sar;

import java.util.Arrays;

import com.ib.indicators.basic.SeparateIndicatorBase;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.ValueUtils;

/**
 * Wilder's parabolic SAR: in a rise the stop moves up towards the highest high by the acceleration
 * factor (STEP, growing by STEP with each new high up to MAX_STEP), and may not pass the two
 * previous lows; a low below the stop reverses to a fall, the stop then being the highest high.
 * A fall is the mirror. The state of each bar is kept, so bars computed in order cost one step.
 */
public class ParabolicSARCalculator extends SeparateIndicatorBase {
    // guess: Wilder's usual factors (no setting for them in the tree)
    static final double STEP = 0.02D;
    /**
     * Starting at STEP, the factor reaches this cap after nine further new extremes: 0.02 + 9 *
     * 0.02 = 0.2.
     */
    static final double MAX_STEP = 0.2D;

    /**
     * Per-bar state filled by step: the stop, the trend's extreme price, the acceleration factor
     * and whether the trend rises.
     */
    private double[] sar = new double[0];
    private double[] extreme = new double[0];
    private double[] factor = new double[0];
    private boolean[] rising = new boolean[0];
    /**
     * The index last returned by computeValue; the next call resumes stepping there.
     */
    private int computed;

    @Override
    public void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        init(outputs[0], inputs[0], 1);
    }

    @Override
    public double computeValue(int index) {
        if (!isValidIndex(index)) {
            return Double.MAX_VALUE;
        }
        if (sar.length <= index) {
            // Doubling keeps growth rare when bars come one by one: asking for bar 10 with 8 slots
            // grows the arrays to 16.
            int n = Math.max(index + 1, sar.length * 2);
            sar = Arrays.copyOf(sar, n);
            extreme = Arrays.copyOf(extreme, n);
            factor = Arrays.copyOf(factor, n);
            rising = Arrays.copyOf(rising, n);
        }
        // Resumes at the last computed bar, recomputing it, or at index if that is earlier; it
        // never starts below 1, since bar 0 has no bar before it.
        for (int i = Math.max(1, Math.min(computed, index)); i <= index; i++) {
            step(i);
        }
        computed = index;
        return sar[index];
    }

    private void step(int i) {
        PriceSeries bars = getInput();
        double high = bars.getHigh(i);
        double low = bars.getLow(i);
        if (!ValueUtils.isValid(high) || !ValueUtils.isValid(low)) {
            sar[i] = Double.MAX_VALUE;
            return;
        }
        if (i == 1 || !ValueUtils.isValid(sar[i - 1])) {
            // a start: the trend of the first two bars, the stop at the other extreme
            double previousHigh = bars.getHigh(i - 1);
            double previousLow = bars.getLow(i - 1);
            if (!ValueUtils.isValid(previousHigh) || !ValueUtils.isValid(previousLow)) {
                sar[i] = Double.MAX_VALUE;
                return;
            }
            rising[i] = bars.getClose(i) >= bars.getClose(i - 1);
            sar[i] = rising[i] ? Math.min(low, previousLow) : Math.max(high, previousHigh);
            extreme[i] = rising[i] ? high : low;
            factor[i] = STEP;
            return;
        }
        boolean up = rising[i - 1];
        // The stop moves towards the extreme by the factor: stop 10, extreme 12 and factor 0.02
        // give 10.04.
        double next = sar[i - 1] + factor[i - 1] * (extreme[i - 1] - sar[i - 1]);
        double ext = extreme[i - 1];
        double af = factor[i - 1];
        if (up) {
            next = Math.min(next, Math.min(bars.getLow(i - 1), i > 1 ? bars.getLow(i - 2) : bars.getLow(i - 1)));
            // A low under the stop reverses the trend: the old extreme (the highest high) becomes
            // the stop, this low the new extreme, and the factor restarts at STEP.
            if (low < next) {
                up = false;
                next = ext;
                ext = low;
                af = STEP;
            } else if (high > ext) {
                ext = high;
                af = Math.min(af + STEP, MAX_STEP);
            }
        } else {
            // The mirror of the rise: the stop is held at or above the two previous highs, and a
            // high above it reverses to a rise.
            next = Math.max(next, Math.max(bars.getHigh(i - 1), i > 1 ? bars.getHigh(i - 2) : bars.getHigh(i - 1)));
            if (high > next) {
                up = true;
                next = ext;
                ext = high;
                af = STEP;
            } else if (low < ext) {
                ext = low;
                af = Math.min(af + STEP, MAX_STEP);
            }
        }
        sar[i] = next;
        extreme[i] = ext;
        factor[i] = af;
        rising[i] = up;
    }

    @Override
    public void reset() {
        computed = 0;
        super.reset();
    }
}
