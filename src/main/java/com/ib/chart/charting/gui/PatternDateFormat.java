/*
 * A SimpleDateFormat for a pattern that takes its time zone from another format, so dates are
 * printed in that format's zone.
 */
package com.ib.chart.charting.gui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * A date format of a pattern, in the time zone of the format it is based on.
 */
public class PatternDateFormat extends SimpleDateFormat {
    /**
     * Only the time zone is copied from the base.
     */
    public PatternDateFormat(String pattern, DateFormat base) {
        super(pattern);
        setTimeZone(base.getTimeZone());
    }
}
