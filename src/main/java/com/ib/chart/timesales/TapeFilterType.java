/*
 * Chooses between a tape of the latest ticks and a filtered tape.
 */
package com.ib.chart.timesales;

/**
 * What a tape shows: the newest ticks, or the ticks its filter lets through.
 */
public enum TapeFilterType {
    NEWEST,
    FILTERED
}
