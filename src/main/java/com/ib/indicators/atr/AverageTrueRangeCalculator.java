/*
 * Computes ATR by feeding the true range of each bar of input 0 into a WilderAverage, and
 * computeValue returns the kept average. trueRange is public and static, so AdxDmiCalculator
 * reuses it over its own bars.
 */
package com.ib.indicators.atr;

import com.ib.indicators.basic.SeparateIndicatorBase;
import com.ib.indicators.basic.WilderAverage;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import jutils.ValueUtils;

/**
 * ATR: Wilder's average over the period of the true range, max(high, previous close) - min(low,
 * previous close) (high - low for the first bar).
 */
public class AverageTrueRangeCalculator extends SeparateIndicatorBase {
    private WilderAverage average;

    @Override
    public void calculate(IndicatorSettings settings, PriceSeries[] inputs, OutputSeries[] outputs) {
        init(outputs[0], inputs[0], settings.getInt("avgLength"));
        // The lambda calls getInput() each time, so it follows the input that init stored just
        // above.
        average = new WilderAverage(i -> trueRange(getInput(), i), period);
    }

    /** @return the true range of the bar; Double.MAX_VALUE when a price is missing */
    public static double trueRange(PriceSeries bars, int index) {
        double high = bars.getHigh(index);
        double low = bars.getLow(index);
        if (!ValueUtils.isValid(high) || !ValueUtils.isValid(low)) {
            return Double.MAX_VALUE;
        }
        // On bar 0, or when the previous close is missing, the valid check fails and the bar's own
        // range is used. For example, high 10, low 8 and previous close 7 give 10 - 7 = 3; without
        // the close they give 2.
        double previous = index > 0 ? bars.getClose(index - 1) : Double.MAX_VALUE;
        return ValueUtils.isValid(previous) ? Math.max(high, previous) - Math.min(low, previous) : high - low;
    }

    @Override
    public double computeValue(int index) {
        return average.get(index);
    }

    @Override
    public void reset() {
        // Rewinds the cached averages so they are rebuilt from bar 0.
        average.reset();
        super.reset();
    }
}
