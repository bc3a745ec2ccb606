/*
 * Computes Williams %R: calculate binds output, input and the "avgLength" period, and computeValue
 * finds the highest high and the lowest low of the period bars ending at the index and places the
 * close between them, from 0 at the high to -100 at the low.
 */
package com.ib.indicators.wo;

import com.ib.indicators.basic.SeparateIndicatorBase;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.ValueUtils;

/**
 * %R = -100 * (highest high - close) / (highest high - lowest low) over the period.
 */
public class WilliamsOscillatorCalculator extends SeparateIndicatorBase {

    @Override
    public void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        init(outputs[0], inputs[0], settings.getInt("avgLength"));
    }

    @Override
    public double computeValue(int index) {
        if (!hasEnoughData(index)) {
            return Double.MAX_VALUE;
        }
        double highest = -Double.MAX_VALUE;
        double lowest = Double.MAX_VALUE;
        for (int i = index - period + 1; i <= index; i++) {
            double high = getInput().getHigh(i);
            double low = getInput().getLow(i);
            if (!ValueUtils.isValid(high) || !ValueUtils.isValid(low)) {
                return Double.MAX_VALUE;
            }
            highest = Math.max(highest, high);
            lowest = Math.min(lowest, low);
        }
        double close = getInput().getClose(index);
        if (!ValueUtils.isValid(close)) {
            return Double.MAX_VALUE;
        }
        // A flat range gives the middle value -50; otherwise high 20, low 10 and close 15 give
        // -50, and close 18 gives -20.
        return highest == lowest ? -50.0D : -100.0D * (highest - close) / (highest - lowest);
    }
}
