/*
 * Converts a chart's time range into a whole-millisecond length.
 */
package com.ib.chart.data;

import org.jfree.data.Range;

/**
 * Helpers for the time ranges of charts.
 */
public final class RangeUtils {
    private RangeUtils() {
    }

    /** The length in milliseconds of a time range; 0 for none. */
    public static long toDuration(Range range) {
        // The double length is truncated toward zero, e.g. 1500.9 gives 1500.
        return range == null ? 0L : (long) range.getLength();
    }
}
