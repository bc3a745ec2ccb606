/*
 * Keeps a private copy of the bar start times and an index into them. setTimes replaces both
 * together, and getTimestamps hands out the live holder.
 */
package com.ib.chart.charting;

/**
 * The bar times of a chart's main series, with the bar the chart is at now.
 */
public class BarSeries {

    /** The start times of the bars. */
    public static final class Timestamps {
        private long[] times = new long[0];

        public long getTime(int index) {
            return times[index];
        }

        public int size() {
            return times.length;
        }

        void set(long[] times) {
            // The clone keeps later changes to the caller's array out of the series. A null array
            // throws here, before currentIndex moves.
            this.times = times.clone();
        }
    }

    private final Timestamps timestamps = new Timestamps();
    private int currentIndex = -1;

    public Timestamps getTimestamps() {
        return timestamps;
    }

    /** Sets the bar times; the current bar becomes the last one. */
    public void setTimes(long[] times) {
        timestamps.set(times);
        // An empty array makes this -1, the same value it has before any times were set.
        currentIndex = times.length - 1;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
