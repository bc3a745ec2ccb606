/*
 * A tape's age in milliseconds. DEFAULT, with 0 elapsed, is the live tape, and the protected
 * constructor leaves other states to subclasses.
 */
package com.ib.chart.timesales;

/**
 * How far a time and sales tape is from now: DEFAULT is a live tape; others show the time
 * elapsed since their data.
 */
public class TimeSalesState {
    /** The live tape. */
    public static final TimeSalesState DEFAULT = new TimeSalesState(0L);

    private final long elapsed;

    protected TimeSalesState(long elapsed) {
        this.elapsed = elapsed;
    }

    /** Milliseconds since the tape's data. */
    public long getElapsed() {
        return elapsed;
    }
}
