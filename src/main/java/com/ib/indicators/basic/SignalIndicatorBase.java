/*
 * Turns a subclass's per-bar number into a signal: computeSignal evaluates computeValue, checks
 * the value and the bar's time, and hands both to the SignalChecker. setSources must be called
 * before any method that uses the checker or the value source, since both start null.
 */
package com.ib.indicators.basic;

import com.ib.support.indicator.Numbers;
import com.ib.support.indicator.SignalChecker;
import com.ib.support.indicator.ValueSource;

import obtator.jutils.DebugFlags;

public abstract class SignalIndicatorBase implements SignalSource {
    private static final long MAX_LONG = Long.MAX_VALUE;
    private ValueSource valueSource;
    private SignalChecker signalChecker;
    /**
     * Shared by every instance: computeSignal reads it first and, while DebugFlags.active is set,
     * increments it after each call.
     */
    public static int callCount;

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public ValueSource getValueSource() {
        return this.valueSource;
    }

    @Override
    public int getValueCount() {
        return this.valueSource.size();
    }

    @Override
    public SignalChecker getSignalChecker() {
        return this.signalChecker;
    }

    public String getSignalName() {
        return this.getSignalChecker().getName();
    }

    public void setSources(SignalChecker signalChecker, ValueSource valueSource) {
        this.signalChecker = signalChecker;
        this.valueSource = valueSource;
    }

    @Override
    public int computeSignal(int index) {
        int count = callCount;
        double value = this.computeValue(index);
        // Stays -1 when the value or its time fails a check, so a zero counter then returns -1.
        int signal = -1;
        // While the counter is set, only the validity of the value is reported
        int result = Numbers.isValid(value) ? 1 : 0;
        if (count == 0) {
            if (result != 0) {
                long time = this.valueSource.getTime(index);
                result = this.isValidValue(time) ? 1 : 0;
                if (result != 0) {
                    signal = this.signalChecker.update(false, time, value);
                }
            }

            // The checker's answer replaces the validity flag, so with a zero counter the result
            // is either update's return or -1.
            result = signal;
        }

        if (DebugFlags.active) {
            callCount = count + 1;
        }

        return result;
    }

    @Override
    public void reset() {
        // Only the checker is cleared; the value source is left as set.
        this.signalChecker.clear();
    }

    public abstract double computeValue(int index);

    protected boolean isValidValue(long value) {
        // Only a time equal to Long.MAX_VALUE is rejected.
        return value < Long.MAX_VALUE;
    }
}
