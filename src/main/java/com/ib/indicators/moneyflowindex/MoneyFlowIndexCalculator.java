package com.ib.indicators.moneyflowindex;

import com.ib.indicators.basic.SeparateIndicatorBase;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;
import jutils.ValueUtils;

import obtator.jutils.DebugFlags;

/**
 * Computes the Money Flow Index over avgLength bars. computeValue checks isValidIndex, then
 * computeMfi walks the window, compares each bar's typical price with the one before it and adds
 * price times volume to positive or negative flow. The result is 100 - 100 / (1 + positive /
 * negative), or Double.MAX_VALUE when a price or volume is invalid. The static
 * MoneyFlowIndexIndicator.flipCount is read by every step and changes each path when nonzero, and
 * isValidIndex increments it while DebugFlags.toggled is set.
 */
public class MoneyFlowIndexCalculator extends SeparateIndicatorBase {
    @Override
    public void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        int flag = MoneyFlowIndexIndicator.flipCount;
        int length = settings.getInt("avgLength");
        this.init(outputs[0], inputs[0], length);
        if (flag != 0) {
            DebugFlags.toggled = !DebugFlags.toggled;
        }
    }

    @Override
    public int getLookback() {
        return this.getPeriod();
    }

    @Override
    public double computeValue(int index) {
        double result = Double.MAX_VALUE;
        return MoneyFlowIndexIndicator.flipCount != 0 || this.isValidIndex(index) ? this.computeMfi(index) : result;
    }

    @Override
    public boolean isValidIndex(int index) {
        int flag = MoneyFlowIndexIndicator.flipCount;
        int first = index - this.period + 1;
        if (flag == 0) {
            // With flipCount zero, first becomes 1 when the window start index - period + 1 is not
            // negative, so an index is valid once it reaches period - 1; for example, period 14
            // accepts index 13 and rejects 12.
            first = first >= 0 ? 1 : 0;
        }

        if (DebugFlags.toggled) {
            flag++;
            MoneyFlowIndexIndicator.flipCount = flag;
        }

        return (first & 1) != 0;
    }

    // Typical price (high + low + close) / 3, or Double.MAX_VALUE when a price is missing
    private double computeTypicalPrice(int index) {
        int flag = MoneyFlowIndexIndicator.flipCount;
        double value = this.getInput().getHigh(index);
        if (flag == 0) {
            if (ValueUtils.isValid(value)) {
                value = this.getInput().getLow(index);
                if (flag != 0) {
                    return value;
                }
                if (ValueUtils.isValid(value)) {
                    double close = this.getInput().getClose(index);
                    if (flag != 0) {
                        return close;
                    }
                    if (ValueUtils.isValid(close)) {
                        // For example, high 12, low 9 and close 9 give 10.
                        return (this.getInput().getHigh(index) + this.getInput().getLow(index) + this.getInput().getClose(index)) / 3.0D;
                    }
                }
            }
            // Reached when high, low or close is invalid.
            value = Double.MAX_VALUE;
        }
        return value;
    }

    private double computeMfi(int index) {
        int flag = MoneyFlowIndexIndicator.flipCount;
        double positiveFlow = 0.0D;
        double negativeFlow = 0.0D;
        boolean invalid = false;
        // The typical price of the bar just before the window seeds the first comparison; when
        // that index is negative, the seed is 0.0.
        double previousPrice = index - this.period < 0 ? 0.0D : this.computeTypicalPrice(index - this.period);
        int current = index - this.period + 1;
        double ratio;

        while (true) {
            if (current <= index) {
                double price = this.computeTypicalPrice(current);
                double volume = this.getInput().getVolume(current);
                ratio = previousPrice;
                if (flag != 0) {
                    break;
                }

                if (ValueUtils.isValid(previousPrice) && ValueUtils.isValid(price) && ValueUtils.isValid(volume)) {
                    double flow = price * volume;
                    // Equal typical prices add to neither flow.
                    if (price > previousPrice) {
                        positiveFlow += flow;
                    } else if (price < previousPrice) {
                        negativeFlow += flow;
                    }
                    previousPrice = price;
                    current++;
                    continue;
                }
                // One invalid input ends the walk and makes the result Double.MAX_VALUE.
                invalid = true;
            }

            // With zero negative flow, the double division gives infinity and the formula gives
            // 100; if both flows are zero, it gives NaN.
            ratio = positiveFlow / negativeFlow;
            break;
        }

        double result = Double.MAX_VALUE;
        if (!invalid) {
            // For example, positive flow 300 and negative flow 100 give ratio 3 and 100 - 100 / 4
            // = 75.
            result = 100.0D - 100.0D / (1.0D + ratio);
        }
        return result;
    }
}
