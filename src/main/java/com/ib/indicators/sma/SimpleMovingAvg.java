/*
 * Averages the input values of the length bars ending at the index, giving Double.MAX_VALUE when
 * hasWindow rejects the index.
 */
package com.ib.indicators.sma;

import com.ib.indicators.ma.MovingAvgCalculator;

/**
 * Simple moving average: the mean of the last length values.
 */
public class SimpleMovingAvg extends MovingAvgCalculator {

    @Override
    public double computeValue(int index) {
        if (!hasWindow(index)) {
            return Double.MAX_VALUE;
        }
        double sum = 0;
        for (int i = index - length + 1; i <= index; i++) {
            sum += input.getValue(i);
        }
        return sum / length;
    }
}
