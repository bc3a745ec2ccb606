/*
 * Computes one band line from the average on its value source, offset by the calculator's
 * multiplier times its deviation. It uses the same validity rules and lookback as
 * BollingerMovingAverage.
 */
package com.ib.indicators.bollinger;

import com.ib.indicators.basic.SignalIndicatorBase;

/**
 * The upper band: the average plus the multiplier times the deviation.
 */
// guess: which of the two outputs is the upper band (the tree names only the components)
class BollingerStdDev extends SignalIndicatorBase {
    private final BollingerBandsCalculator calculator;

    BollingerStdDev(BollingerBandsCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public double computeValue(int index) {
        double average = getValueSource().getValue(index);
        // There is no value while the deviation is invalid or the average is missing.
        if (!BollingerBandsCalculator.isStdDevValid(calculator) || !com.ib.support.indicator.Numbers.isValid(average)) {
            return Double.MAX_VALUE;
        }
        // For example, average 100, multiplier 2 and deviation 3 give 106.
        return average + BollingerBandsCalculator.getMultiplier(calculator) * BollingerBandsCalculator.getStdDevValue(calculator);
    }

    @Override
    public int getLookback() {
        // The first value needs a full window of period bars.
        return BollingerBandsCalculator.getPeriod(calculator) - 1;
    }
}
