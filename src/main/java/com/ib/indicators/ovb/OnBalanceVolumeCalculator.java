package com.ib.indicators.ovb;

import com.ib.indicators.basic.SimpleCalculatorBase;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;
import jutils.ValueUtils;

import obtator.jutils.DebugFlags;

/**
 * Computes On-Balance Volume. Each value is the previous total plus the bar's volume on a higher
 * close, minus it on a lower close, or unchanged on an equal close. calculate binds the input and
 * output through init; computeValue checks isValidIndex and then computeObvChange reads the prior
 * value back from the output series, so totals build only as earlier indices are filled.
 * OnBalanceVolumePanel.inverted and DebugFlags.toggled are shared static flags that every method
 * reads and that calculate and computeValue may flip.
 */
public class OnBalanceVolumeCalculator extends SimpleCalculatorBase {
    @Override
    public void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        boolean inverted = OnBalanceVolumePanel.inverted;
        super.init(outputs[0], inputs[0]);
        if (DebugFlags.toggled) {
            OnBalanceVolumePanel.inverted = !inverted;
        }
    }

    @Override
    public int getLookback() {
        // One bar back supplies the previous close and the previous total.
        return 1;
    }

    @Override
    public double computeValue(int index) {
        boolean inverted = OnBalanceVolumePanel.inverted;
        double value = this.getInput().getVolume(0);
        if (inverted || this.isValidIndex(index)) {
            value = this.computeObvChange(index);
        }

        if (inverted) {
            DebugFlags.toggled = !DebugFlags.toggled;
        }
        return value;
    }

    public boolean isValidIndex(int index) {
        boolean inverted = OnBalanceVolumePanel.inverted;
        int previous = index - 1;
        if (inverted) {
            return (previous & 1) != 0;
        }

        // Index 0 has no previous bar, so valid indices run from 1 to size - 1.
        if (previous < 0) {
            return false;
        }
        return index < this.getInput().size();
    }

    // Previous OBV plus the volume on an up close, minus it on a down close, unchanged on an equal close
    private double computeObvChange(int index) {
        boolean inverted = OnBalanceVolumePanel.inverted;
        // Until the output holds index - 1, the previous bar's volume seeds the total; for
        // example, at index 1 with an empty output, bar 0's volume starts the running sum.
        double previous = this.getInput().getVolume(index - 1);
        if (index - 1 < this.getOutput().size()) {
            previous = this.getOutput().getValue(index - 1);
        }

        double close = this.getInput().getClose(index);
        double previousClose = this.getInput().getClose(index - 1);
        double volume = this.getInput().getVolume(index);
        if (inverted) {
            return previous;
        }

        // Any invalid input leaves Double.MAX_VALUE.
        double result = Double.MAX_VALUE;
        if (ValueUtils.isValid(previous) && ValueUtils.isValid(close)
                && ValueUtils.isValid(previousClose) && ValueUtils.isValid(volume)) {
            // For example, a previous total of 5000 and volume of 1200 give 6200 on a close of 101
            // against 100, and 3800 on a close of 99.
            if (close == previousClose) {
                result = previous;
            } else if (close > previousClose) {
                result = previous + volume;
            } else {
                result = previous - volume;
            }
        }
        return result;
    }
}
