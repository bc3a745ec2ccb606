/*
 * Computes Chaikin money flow over a window of period bars from input 0. computeValue sums each
 * bar's money flow volume and volume over the window and divides one by the other. Nothing is kept
 * between calls, so each value costs period steps. The init call in calculate sets the period that
 * hasEnoughData and the loop use.
 */
package com.ib.indicators.chaikinmoneyflow;

import com.ib.indicators.basic.SeparateIndicatorBase;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.ValueUtils;

/**
 * CMF = sum of the money flow volume over the period / sum of the volume, the money flow volume of
 * a bar being ((close - low) - (high - close)) / (high - low) * volume.
 */
public class ChaikinMoneyFlowCalculator extends SeparateIndicatorBase {

    @Override
    public void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        init(outputs[0], inputs[0], settings.getInt("avgLength"));
    }

    /** @return the money flow volume of the bar; Double.MAX_VALUE when a value is missing */
    public static double moneyFlowVolume(PriceSeries bars, int index) {
        double high = bars.getHigh(index);
        double low = bars.getLow(index);
        double close = bars.getClose(index);
        double volume = bars.getVolume(index);
        if (!ValueUtils.isValid(high) || !ValueUtils.isValid(low) || !ValueUtils.isValid(close) || !ValueUtils.isValid(volume)) {
            return Double.MAX_VALUE;
        }
        // A bar with no range counts 0. For example, high 10, low 8, close 9.5 and volume 100 give
        // (1.5 - 0.5) / 2 * 100 = 50.
        return high == low ? 0.0D : ((close - low) - (high - close)) / (high - low) * volume;
    }

    @Override
    public double computeValue(int index) {
        // There is no value until a full window of period bars exists.
        if (!hasEnoughData(index)) {
            return Double.MAX_VALUE;
        }
        double flow = 0;
        double volume = 0;
        for (int i = index - period + 1; i <= index; i++) {
            double mfv = moneyFlowVolume(getInput(), i);
            // One missing price or volume leaves the whole window without a value.
            if (!ValueUtils.isValid(mfv)) {
                return Double.MAX_VALUE;
            }
            flow += mfv;
            volume += getInput().getVolume(i);
        }
        // Zero total volume gives no value instead of dividing by zero. Each bar's multiplier lies
        // in -1..1, so with non-negative volumes the result does too.
        return volume == 0 ? Double.MAX_VALUE : flow / volume;
    }
}
