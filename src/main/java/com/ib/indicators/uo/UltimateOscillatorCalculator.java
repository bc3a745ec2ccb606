/*
 * Computes the ultimate oscillator: computeValue gathers the buying pressure and true range of the
 * last LONG bars, newest first, and average sums the first n of them for each of the three
 * periods. The three ratios are weighted 4, 2 and 1 and scaled by 100.
 */
package com.ib.indicators.uo;

import com.ib.indicators.basic.SeparateIndicatorBase;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.ValueUtils;

/**
 * UO = 100 * (4 * A(SHORT) + 2 * A(MIDDLE) + A(LONG)) / 7, A(n) being the sum of the buying
 * pressure (close - min(low, previous close)) over n bars divided by the sum of the true range
 * (max(high, previous close) - min(low, previous close)).
 */
public class UltimateOscillatorCalculator extends SeparateIndicatorBase {
    // guess: the usual periods (no setting for them in the tree)
    static final int SHORT = 7;
    static final int MIDDLE = 14;
    static final int LONG = 28;

    @Override
    public void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        // LONG is passed as the period because it is the most bars any of the three sums needs.
        init(outputs[0], inputs[0], LONG);
    }

    @Override
    public double computeValue(int index) {
        // every bar of the longest period needs the close before it
        if (!isValidIndex(index)) {
            return Double.MAX_VALUE;
        }
        // Entry 0 is the current bar and entry k the bar k back, so the first n entries are the
        // last n bars.
        double[] pressure = new double[LONG];
        double[] range = new double[LONG];
        for (int k = 0; k < LONG; k++) {
            int i = index - k;
            double high = getInput().getHigh(i);
            double low = getInput().getLow(i);
            double close = getInput().getClose(i);
            double previous = getInput().getClose(i - 1);
            if (!ValueUtils.isValid(high) || !ValueUtils.isValid(low) || !ValueUtils.isValid(close) || !ValueUtils.isValid(previous)) {
                return Double.MAX_VALUE;
            }
            double trueLow = Math.min(low, previous);
            pressure[k] = close - trueLow;
            range[k] = Math.max(high, previous) - trueLow;
        }
        double a = average(pressure, range, SHORT);
        double b = average(pressure, range, MIDDLE);
        double c = average(pressure, range, LONG);
        // The weights sum to 7: ratios 0.6, 0.5 and 0.4 give 100 * 3.8 / 7 = 54.29.
        return 100.0D * (4 * a + 2 * b + c) / 7.0D;
    }

    private static double average(double[] pressure, double[] range, int n) {
        double p = 0;
        double r = 0;
        for (int k = 0; k < n; k++) {
            p += pressure[k];
            r += range[k];
        }
        // Bars with no range at all give the middle ratio 0.5 instead of dividing by zero.
        return r == 0 ? 0.5D : p / r;
    }
}
