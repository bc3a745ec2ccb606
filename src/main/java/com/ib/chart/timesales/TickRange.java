/*
 * An immutable query description that is built only through the two factories. forRange fills in
 * both times and marks the count as absent, while forDirection fixes the start at Long.MIN_VALUE
 * and keeps a count and a direction.
 */
package com.ib.chart.timesales;

import veldaren.plaf.buttons.NavigationDirection;

/**
 * The ticks a price history query asks for: a time range, or a number of ticks going one way
 * from an end time.
 */
public final class TickRange {
    /** Marks a range given by its times, not by a tick count. */
    public static final int NO_TICK_COUNT = -1;

    private final long startTime;
    private final long endTime;
    private final int tickCount;
    private final NavigationDirection direction;

    private TickRange(long startTime, long endTime, int tickCount, NavigationDirection direction) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.tickCount = tickCount;
        this.direction = direction;
    }

    /** The ticks between the two times. */
    public static TickRange forRange(long start, long end) {
        return new TickRange(start, end, NO_TICK_COUNT, null);
    }

    /** The given number of ticks from the end time, in the direction. */
    public static TickRange forDirection(NavigationDirection direction, long end, int tickCount) {
        // The tick count, not a start time, bounds this query, so the start is simply the lowest
        // long.
        return new TickRange(Long.MIN_VALUE, end, tickCount, direction);
    }

    public static boolean isNoTickCount(int tickCount) {
        return tickCount == NO_TICK_COUNT;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getTickCount() {
        return tickCount;
    }

    /** Null for a range given by its times. */
    public NavigationDirection getDirection() {
        return direction;
    }

    /** Whether the ticks are read forward in time from the end time. */
    public boolean isAscending() {
        // This is false for a time range (null direction) and also for any direction other than
        // FORWARD.
        return direction == NavigationDirection.FORWARD;
    }

    @Override
    public String toString() {
        // A time range prints as "start..end", e.g. "100..200". A counted range prints the
        // direction's text, the count and the end, e.g. the direction followed by " 50 from 500".
        return direction == null ? startTime + ".." + endTime : direction + " " + tickCount + " from " + endTime;
    }
}
