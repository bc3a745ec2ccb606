/*
 * The write side of a value series, implemented by OutputSeries. update keeps one value per bar
 * time and returns its index, and clear empties the series.
 */
package com.ib.support.indicator;

/**
 * Takes the values a calculator computes, one a bar time.
 */
public interface SignalChecker {

    /**
     * Keeps the value for the bar time: the value of a time already kept is replaced, a later time
     * is added.
     *
     * @param replaceLast true to replace the last value whatever its time
     * @return the index the value is kept at
     */
    int update(boolean replaceLast, long time, double value);

    /** Forgets every value. */
    void clear();

    String getName();
}
