package com.ib.indicators.momentum;

import com.ib.indicators.basic.SeparateIndicatorBase;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;
import jutils.ValueUtils;

import obtator.jutils.DebugFlags;

/**
 * Computes momentum: each value is the bar's close minus the close avgLength bars earlier.
 * calculate binds the output, the input and that length through init, and computeValue then reads
 * both closes for an index. Double.MAX_VALUE marks a missing value, returned when isValidIndex
 * rejects the index or either close is invalid. The static MomentumIndicator.inverted flag is
 * shared state; when it is set, computeValue returns the raw close, and computeValue flips it
 * whenever DebugFlags.toggled is set.
 */
public class MomentumCalculator extends SeparateIndicatorBase {
    @Override
    public void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        boolean inverted = MomentumIndicator.inverted;
        int length = settings.getInt("avgLength");
        this.init(outputs[0], inputs[0], length);
        if (inverted) {
            DebugFlags.toggled = !DebugFlags.toggled;
        }
    }

    @Override
    public int getLookback() {
        // The lookback equals the period because each value needs the close that many bars back.
        return this.getPeriod();
    }

    @Override
    public double computeValue(int index) {
        boolean inverted = MomentumIndicator.inverted;
        double result = Double.MAX_VALUE;
        double value;
        if (inverted || this.isValidIndex(index)) {
            double close = this.getInput().getClose(index);
            double previousClose = this.getInput().getClose(index - this.period);
            value = close;
            if (!inverted) {
                if (ValueUtils.isValid(close)) {
                    // Difference between the current close and the close one period back
                    if (ValueUtils.isValid(previousClose)) {
                        // For example, with period 10, a close of 105 at index 20 and 100 at index
                        // 10 gives 5.
                        result = close - previousClose;
                    }
                    value = result;
                } else {
                    value = result;
                }
            }
        } else {
            value = result;
        }

        if (DebugFlags.toggled) {
            MomentumIndicator.inverted = !inverted;
        }
        return value;
    }
}
