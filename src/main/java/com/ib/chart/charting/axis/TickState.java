/*
 * Declares what a time axis hands over to the state for one kind of chart. apply sets its tick
 * units, refresh and onRangeChanged keep it in step with the axis, and getStartTime and getEndTime
 * give the span shown.
 */
package com.ib.chart.charting.axis;

import org.jfree.data.Range;

import obtator.trader.common.DialogCallback;

/**
 * How a time axis places its ticks for one kind of chart (intraday, daily, weekly), and the
 * time range it shows.
 */
public interface TickState extends DialogCallback {

    /** The state of an axis before a chart is shown: it shows nothing. */
    TickState DEFAULT = new TickState() {
        public void onRangeChanged(Range range) {
        }

        public void refresh() {
        }

        public void apply() {
        }

        public long getStartTime() {
            // Gives the widest span, so no time falls outside the default state.
            return Long.MIN_VALUE;
        }

        public long getEndTime() {
            return Long.MAX_VALUE;
        }

        public void destroy() {
        }
    };

    void onRangeChanged(Range range);

    /** Reads the axis again. */
    void refresh();

    /** Puts the state's tick units on the axis. */
    void apply();

    long getStartTime();

    long getEndTime();
}
