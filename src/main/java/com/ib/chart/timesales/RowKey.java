/*
 * Identifies a tape row by the time of its tick and a sequence number among the ticks sharing that
 * time; both are fixed at construction.
 */
package com.ib.chart.timesales;

/**
 * The key of one row of a time and sales tape: the time of its tick and its sequence among the
 * ticks of that time.
 */
public class RowKey {
    private final long time;
    private final long sequence;

    public RowKey(long time, long sequence) {
        this.time = time;
        this.sequence = sequence;
    }

    public long getTime() {
        return time;
    }

    public long getSequence() {
        return sequence;
    }

    @Override
    public String toString() {
        // Prints as time#sequence, e.g. time 1000 and sequence 2 give "1000#2".
        return time + "#" + sequence;
    }
}
