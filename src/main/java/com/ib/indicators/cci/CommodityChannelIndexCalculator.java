/*
 * Computes the Commodity Channel Index per bar from the typical price (high + low + close) / 3 of
 * the period bars ending at index. The result is the newest typical price's distance from their
 * mean, divided by 0.015 and by their mean absolute deviation. computeValue checks hasEnoughData
 * before computeCci walks back from index, and any invalid price makes the result
 * Double.MAX_VALUE.
 */
package com.ib.indicators.cci;

import com.ib.indicators.basic.SeparateIndicatorBase;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.Numbers;
import com.ib.support.indicator.SignalChecker;
import com.ib.support.indicator.ValueSource;

import obtator.jutils.DebugFlags;

public class CommodityChannelIndexCalculator extends SeparateIndicatorBase {
    private static final double CCI_SCALE_FACTOR = 0.015D;

    @Override
    public int getRequiredBars() {
        return this.getPeriod();
    }

    @Override
    public double computeValue(int index) {
        boolean fallback = CommodityChannelIndexIndicator.fallbackMode;
        // When CommodityChannelIndexIndicator.fallbackMode is set, the data check is skipped.
        if (!fallback && !this.hasEnoughData(index)) {
            return Double.MAX_VALUE;
        } else {
            return this.computeCci(index);
        }
    }

    private double typicalPrice(int index) {
        boolean fallback = CommodityChannelIndexIndicator.fallbackMode;
        double high = this.getBars().getHigh(index);
        double low = this.getBars().getLow(index);
        double close = this.getBars().getClose(index);
        double result = high;
        // In fallback mode the high is returned as is, without the validity check.
        if (!fallback) {
            if (Numbers.isValid(high) && Numbers.isValid(low) && Numbers.isValid(close)) {
                double typical = (low + close + high) / 3.0D;
                return typical;
            }

            result = Double.MAX_VALUE;
        }

        return result;
    }

    private double computeCci(int index) {
        boolean fallback = CommodityChannelIndexIndicator.fallbackMode;
        // Slot i holds the bar i steps back, so slot 0 is the bar at index.
        double[] typicalPrices = new double[this.period];
        double typicalSum = 0.0D;

        double sma;
        average:
        {
            for (int i = 0; i < this.period; ++i) {
                double typical = this.typicalPrice(index - i);
                if (fallback) {
                    // In fallback mode the loop stops after the first bar, leaving the other slots
                    // at 0.
                    sma = typical / Double.MAX_VALUE;
                    break average;
                }

                // One missing typical price aborts the whole value.
                if (typical == Double.MAX_VALUE) {
                    return Double.MAX_VALUE;
                }

                typicalPrices[i] = typical;
                typicalSum += typical;
            }

            sma = typicalSum / (double) this.period;
        }

        // Mean absolute deviation of the typical prices from their average
        double deviationSum = 0.0D;
        deviation:
        {
            for (int i = 0; i < this.period; ++i) {
                deviationSum += Math.abs(typicalPrices[i] - sma);
                // In fallback mode only the first deviation is summed and the division by period
                // is skipped.
                if (fallback) {
                    break deviation;
                }
            }

            deviationSum /= (double) this.period;
        }

        // With period 3 and typical prices 12, 10, 8 (newest first), the mean is 10, the deviation
        // is 4 / 3, and (12 - 10) / 0.015 / (4 / 3) = 100. If all prices are equal, both parts are
        // 0, and the double division yields NaN.
        double cci = (typicalPrices[0] - sma) / 0.015D / deviationSum;
        return cci;
    }

    @Override
    public void initialize(IndicatorSettings settings, ValueSource[] sources, SignalChecker[] checkers) {
        boolean fallback = CommodityChannelIndexIndicator.fallbackMode;
        // The period comes from the "avgLength" setting, and only the first checker and source are
        // used.
        int avgLength = settings.getInt("avgLength");
        this.setup(checkers[0], sources[0], avgLength);
        // In fallback mode each initialize call flips DebugFlags.active.
        if (fallback) {
            DebugFlags.active = !DebugFlags.active;
        }

    }
}
