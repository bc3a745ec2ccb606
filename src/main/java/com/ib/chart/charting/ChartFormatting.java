/*
 * Holds one DateFormat passed in at construction and returns that same instance to callers;
 * nothing here checks it.
 */
package com.ib.chart.charting;

import java.text.DateFormat;

/**
 * How a chart formats its times.
 */
public class ChartFormatting {
    private final DateFormat dateFormat;

    public ChartFormatting(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }
}
