/*
 * The read side of an indexed series, oldest first; the MAX_VALUE markers stand for no value.
 */
package com.ib.support.indicator;

/**
 * A series of values, one a bar, read by index (0 = the oldest bar).
 */
public interface ValueSource {

    int size();

    /** @return the value at the index; Double.MAX_VALUE when there is none */
    double getValue(int index);

    /** @return the start time of the bar at the index; Long.MAX_VALUE when there is none */
    long getTime(int index);

    /** @return whether the index is within the series */
    default boolean hasValue(int index) {
        // Checks the index only; an index in range may still hold Double.MAX_VALUE.
        return index >= 0 && index < size();
    }
}
