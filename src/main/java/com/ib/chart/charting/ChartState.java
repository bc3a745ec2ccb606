/*
 * Immutable snapshot of a chart's visible state: a timestamp, a time range and a period. EMPTY
 * holds timestamp -1 and nulls. toString prints the range, timestamp and period separated by
 * slashes.
 */
package com.ib.chart.charting;

import solleza.settings.TimePeriod;

import jutils.TimeRange;

class ChartState {
    public static final ChartState EMPTY = new ChartState(-1L, null, null);
    private final long timestamp;
    private final TimeRange value;
    private final TimePeriod period;

    long getTimestamp() {
        return this.timestamp;
    }

    TimeRange getData() {
        return this.value;
    }

    TimePeriod getPeriod() {
        return this.period;
    }

    ChartState(long timestamp, TimeRange value, TimePeriod period) {
        this.timestamp = timestamp;
        this.value = value;
        this.period = period;
    }

    @Override
    public String toString() {
        return value + " / " + timestamp + " / " + period;
    }
}
