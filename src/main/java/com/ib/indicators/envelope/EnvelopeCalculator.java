/*
 * Computes envelope bands from an average series given as input 0. initialize stores the source,
 * the two output checkers and the percent under the shared factor key. computeSignal scales the
 * average at each index up and down. No history is kept, so the lookback is 0 and reset only
 * clears the two outputs.
 */
package com.ib.indicators.envelope;

import com.ib.indicators.constructed.OverlayConstructedIndicator;
import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.SignalChecker;
import com.ib.support.indicator.ValueSource;

import jutils.ValueUtils;

/**
 * Upper band (output 0) = average * (1 + percent / 100), lower band (output 1) = average * (1 -
 * percent / 100), the average being input 0.
 */
public class EnvelopeCalculator implements IndicatorCalculator {
    private ValueSource average;
    private SignalChecker upper;
    private SignalChecker lower;
    private double percent;

    @Override
    public void initialize(IndicatorSettings settings, ValueSource[] sources, SignalChecker[] checkers) {
        average = sources[0];
        upper = checkers[0];
        lower = checkers[1];
        percent = settings.getDouble(OverlayConstructedIndicator.FACTOR_KEY);
    }

    @Override
    public int computeSignal(int index) {
        double value = average.getValue(index);
        long time = average.getTime(index);
        // A missing average, or a time of Long.MAX_VALUE, writes nothing and returns -1.
        if (!ValueUtils.isValid(value) || time == Long.MAX_VALUE) {
            return -1;
        }
        // For example, average 200 and percent 2.5 give a lower band of 195 and an upper band of
        // 205. The lower band is written first, and the upper band's update result is returned.
        lower.update(false, time, value * (1 - percent / 100.0D));
        return upper.update(false, time, value * (1 + percent / 100.0D));
    }

    @Override
    public void reset() {
        upper.clear();
        lower.clear();
    }

    @Override
    public int getValueCount() {
        // The value count follows the average series, not the bars.
        return average.size();
    }

    @Override
    public int getLookback() {
        return 0;
    }
}
