/*
 * Computes the RSI: calculate binds output, input and the "avgLength" period and builds two Wilder
 * averages fed by change, one of gains and one of losses. computeValue combines their values at
 * each bar, and reset clears both averages before the base state.
 */
package com.ib.indicators.rsi;

import com.ib.indicators.basic.SeparateIndicatorBase;
import com.ib.indicators.basic.WilderAverage;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.ValueUtils;

/**
 * RSI = 100 - 100 / (1 + average gain / average loss), the averages of the close-to-close gains and
 * losses being Wilder's over the period.
 */
public class RelativeStrengthCalculator extends SeparateIndicatorBase {
    private WilderAverage gains;
    private WilderAverage losses;

    @Override
    public void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        init(outputs[0], inputs[0], settings.getInt("avgLength"));
        // Both averages take period, so they are created after init.
        gains = new WilderAverage(i -> change(i, true), period);
        losses = new WilderAverage(i -> change(i, false), period);
    }

    private double change(int index, boolean gain) {
        // Bar 0 has no earlier close and so no change.
        if (index < 1) {
            return Double.MAX_VALUE;
        }
        double close = getInput().getClose(index);
        double previous = getInput().getClose(index - 1);
        if (!ValueUtils.isValid(close) || !ValueUtils.isValid(previous)) {
            return Double.MAX_VALUE;
        }
        // Only one part is non-zero for a bar: a rise of 2 gives gain 2 and loss 0, and a fall of
        // 2 gives the reverse.
        return Math.max(gain ? close - previous : previous - close, 0.0D);
    }

    @Override
    public double computeValue(int index) {
        double gain = gains.get(index);
        double loss = losses.get(index);
        if (!ValueUtils.isValid(gain) || !ValueUtils.isValid(loss)) {
            return Double.MAX_VALUE;
        }
        // With no average loss the index is 100; otherwise gain 2 and loss 1 give 100 - 100 / 3 =
        // 66.67.
        return loss == 0 ? 100.0D : 100.0D - 100.0D / (1.0D + gain / loss);
    }

    @Override
    public void reset() {
        gains.reset();
        losses.reset();
        super.reset();
    }
}
