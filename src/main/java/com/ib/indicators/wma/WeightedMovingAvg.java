/*
 * Computes the weighted moving average of the window ending at each bar, or Double.MAX_VALUE when
 * hasWindow rejects the index.
 */
package com.ib.indicators.wma;

import com.ib.indicators.ma.MovingAvgCalculator;

/**
 * Weighted moving average: the last length values weighted length (the latest) down to 1 (the oldest).
 */
public class WeightedMovingAvg extends MovingAvgCalculator {

    @Override
    public double computeValue(int index) {
        if (!hasWindow(index)) {
            return Double.MAX_VALUE;
        }
        double sum = 0;
        for (int k = 0; k < length; k++) {
            sum += (length - k) * input.getValue(index - k);
        }
        // Divides by the sum of the weights 1 to length: with length 3 the result is (3 * latest +
        // 2 * middle + oldest) / 6.
        return sum / (length * (length + 1) / 2.0);
    }
}
