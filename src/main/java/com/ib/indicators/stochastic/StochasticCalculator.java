/*
 * Computes the stochastic oscillator into two outputs: computeValue gives %K through the base
 * class, and computeSignal passes each index the base returns, when not negative, to a
 * SimpleMovingAvg that computes %D from output 0 into output 1. The average reads %K as its input,
 * so it runs only after the base has handled that bar; reset clears both.
 */
package com.ib.indicators.stochastic;

import com.ib.indicators.basic.SeparateIndicatorBase;
import com.ib.indicators.sma.SimpleMovingAvg;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.ValueUtils;

/**
 * %K = 100 * (close - lowest low) / (highest high - lowest low) over the period, into output 0;
 * %D = the simple average of %K over SIGNAL_LENGTH values, into output 1.
 */
public class StochasticCalculator extends SeparateIndicatorBase {
    // guess: the usual 3-value %D (no setting for it in the tree)
    static final int SIGNAL_LENGTH = 3;
    private final SimpleMovingAvg signal = new SimpleMovingAvg();

    @Override
    public void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        init(outputs[0], inputs[0], settings.getInt("avgLength"));
        // The average's input is output 0, the %K series, so %D averages %K values rather than
        // prices.
        signal.configure(outputs[1], outputs[0], SIGNAL_LENGTH);
    }

    @Override
    public int computeSignal(int index) {
        int k = super.computeSignal(index);
        if (k >= 0) {
            signal.computeSignal(k);
        }
        return k;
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
        // A flat range would divide by zero, so it gives the middle value 50; otherwise low 10,
        // high 20 and close 15 give 50, and close 20 gives 100.
        return highest == lowest ? 50.0D : 100.0D * (close - lowest) / (highest - lowest);
    }

    @Override
    public void reset() {
        signal.reset();
        super.reset();
    }
}
