/*
 * Computes Bollinger bands per bar. For each index, computeSignal first derives a standard
 * deviation of sourceSeries over period bars starting at that index, measured around priceSource's
 * value there. It then runs the moving-average and standard-deviation components and returns the
 * latter's signal. The components get this calculator and read multiplier, period and the stored
 * deviation through the static accessors, so computeStdDev must run before them for the same
 * index. initialize unpacks settings, sources and checkers into configure, which must run before
 * any computation.
 */
package com.ib.indicators.bollinger;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.Numbers;
import com.ib.support.indicator.SignalChecker;
import com.ib.support.indicator.ValueSource;

import obtator.jutils.DebugFlags;

public class BollingerBandsCalculator implements IndicatorCalculator {
    private BollingerMovingAverage movingAverage;
    private BollingerStdDev stdDev;
    private ValueSource priceSource;
    private int period;
    private ValueSource sourceSeries;
    private double multiplier;
    /**
     * Set to Double.MAX_VALUE whenever the window has a missing value, the same value reset
     * stores.
     */
    private double stdDevValue;
    /**
     * Global switch: when true, computeStdDev returns without touching stdDevValue, and
     * isValidIndex tests only the lowest bit of index.
     */
    public static boolean fallbackMode;

    public ValueSource getPriceSource() {
        return this.priceSource;
    }

    public ValueSource getSourceSeries() {
        return this.sourceSeries;
    }

    @Override
    public int getValueCount() {
        return this.priceSource.size();
    }

    public void configure(SignalChecker stdDevChecker, SignalChecker movingAvgChecker,
                          ValueSource priceSource, ValueSource sourceSeries, int period, double multiplier) {
        boolean original = fallbackMode;
        // New component objects replace any earlier ones on each configure call.
        this.movingAverage = new BollingerMovingAverage(this);
        this.movingAverage.setSources(movingAvgChecker, priceSource);
        this.stdDev = new BollingerStdDev(this);
        this.stdDev.setSources(stdDevChecker, priceSource);
        this.priceSource = priceSource;
        this.period = period;
        this.sourceSeries = sourceSeries;
        this.multiplier = multiplier;
        // While DebugFlags.active is set, each configure call flips fallbackMode.
        if (DebugFlags.active) {
            fallbackMode = !original;
        }

    }

    @Override
    public void initialize(IndicatorSettings settings, ValueSource[] sources, SignalChecker[] checkers) {
        // Expects at least one child setting, whose length becomes the period; checkers in
        // standard-deviation then moving-average order; sources as price then source series. The
        // multiplier comes from "calculationParameter".
        IndicatorSettings avgSettings = settings.getChildren()[0];
        int length = avgSettings.getLength();
        SignalChecker stdDevChecker = checkers[0];
        SignalChecker movingAvgChecker = checkers[1];
        ValueSource priceSource = sources[0];
        ValueSource sourceSeries = sources[1];
        double multiplier = settings.getDouble("calculationParameter");
        this.configure(stdDevChecker, movingAvgChecker, priceSource, sourceSeries, length, multiplier);
    }

    @Override
    public int computeSignal(int index) {
        // The deviation must be stored first, because both components read it through the static
        // accessors.
        this.computeStdDev(index);
        this.movingAverage.computeSignal(index);
        return this.stdDev.computeSignal(index);
    }

    @Override
    public void reset() {
        this.stdDevValue = Double.MAX_VALUE;
        this.movingAverage.reset();
        this.stdDev.reset();
    }

    /**
     * Normally true for any index of 0 or more; in fallback mode, true only for odd indexes, so
     * index 4 gives 4 & 1 = 0 and false.
     */
    public boolean isValidIndex(int index) {
        int result = index;
        if (!fallbackMode) {
            result = result >= 0 ? 1 : 0;
        }

        return (result & 1) != 0;
    }

    @Override
    public int getRequiredBars() {
        // The warm-up length follows the moving-average component alone.
        return this.movingAverage.getRequiredBars();
    }

    private void computeStdDev(int index) {
        boolean fallback = fallbackMode;
        // The deviation is centred on priceSource's value at index.
        double movingAvgValue = this.priceSource.getValue(index);
        int startIndex = index;
        // The window runs forward from index: with period 20 and index 5 it covers bars 5 to 24.
        int endIndex = index + this.period - 1;
        boolean startValid = this.isSourceValid(startIndex);
        if (fallback) {
            return;
        }

        // Both window ends must have source values and the centre must be valid, or the deviation
        // is marked missing below.
        if (startValid && this.isSourceValid(endIndex) && Numbers.isValid(movingAvgValue)) {
            // Standard deviation of the source values around the moving average
            boolean missingValue = false;
            double sumOfSquares = 0.0D;
            for (int i = startIndex; i <= endIndex; ++i) {
                double value = this.sourceSeries.getValue(i);
                if (!Numbers.isValid(value)) {
                    missingValue = true;
                    break;
                }

                sumOfSquares += Math.pow(value - movingAvgValue, 2.0D);
            }

            if (!missingValue) {
                // Divides by period: values 1 and 3 around a centre of 2 with period 2 give
                // sqrt((1 + 1) / 2) = 1.
                this.stdDevValue = Math.sqrt(sumOfSquares / this.period);
            } else {
                this.stdDevValue = Double.MAX_VALUE;
            }
            return;
        }

        this.stdDevValue = Double.MAX_VALUE;
        this.isSourceValid(startIndex);
        this.isSourceValid(endIndex);
    }

    private boolean hasValidStdDev() {
        return Numbers.isValid(this.stdDevValue);
    }

    private boolean isSourceValid(int index) {
        return this.sourceSeries.hasValue(index);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    // Accessors used by the band components
    static boolean isStdDevValid(BollingerBandsCalculator calculator) {
        return calculator.hasValidStdDev();
    }

    static double getMultiplier(BollingerBandsCalculator calculator) {
        return calculator.multiplier;
    }

    static double getStdDevValue(BollingerBandsCalculator calculator) {
        return calculator.stdDevValue;
    }

    static int getPeriod(BollingerBandsCalculator calculator) {
        return calculator.period;
    }
}
