/*
 * Computes the rate of change bar by bar: calculate binds the first output and first price series
 * with the "avgLength" setting as period, and computeValue compares each close with the close
 * period bars earlier.
 */
package com.ib.indicators.roc;

import com.ib.indicators.basic.SeparateIndicatorBase;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.ValueUtils;

/**
 * ROC = 100 * (close - close period bars back) / close period bars back.
 */
public class RateOfChangeCalculator extends SeparateIndicatorBase {

    @Override
    public void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        init(outputs[0], inputs[0], settings.getInt("avgLength"));
    }

    @Override
    public double computeValue(int index) {
        if (!isValidIndex(index)) {
            return Double.MAX_VALUE;
        }
        double close = getInput().getClose(index);
        double previous = getInput().getClose(index - period);
        // A zero earlier close would divide by zero, so it gives Double.MAX_VALUE like an invalid
        // price; otherwise a close of 110 against 100 gives 10.
        if (!ValueUtils.isValid(close) || !ValueUtils.isValid(previous) || previous == 0) {
            return Double.MAX_VALUE;
        }
        return 100.0D * (close - previous) / previous;
    }
}
