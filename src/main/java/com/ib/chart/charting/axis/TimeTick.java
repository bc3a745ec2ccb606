/*
 * Extends a JFreeChart date tick to keep its raw millisecond time. create picks the label anchor
 * from the axis edge, and compareTo sorts ticks by that time.
 */
package com.ib.chart.charting.axis;

import java.util.Date;

import org.jfree.chart.axis.DateTick;
import org.jfree.chart.axis.TickType;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

/**
 * A tick of the time axis, ordered by its time.
 */
public class TimeTick extends DateTick implements Comparable<TimeTick> {
    private final long time;

    private TimeTick(TickType type, long time, String label, TextAnchor anchor) {
        // The one anchor serves as both text and rotation anchor, with no rotation.
        super(type, new Date(time), label, anchor, anchor, 0.0);
        this.time = time;
    }

    /** A tick at the time, its label below the axis line (above it on a top axis). */
    public static TimeTick create(TickType type, long time, String label, RectangleEdge edge) {
        TextAnchor anchor = edge == RectangleEdge.TOP ? TextAnchor.BOTTOM_CENTER : TextAnchor.TOP_CENTER;
        return new TimeTick(type, time, label, anchor);
    }

    public long getTime() {
        return time;
    }

    @Override
    public int compareTo(TimeTick other) {
        // Long.compare cannot overflow the way a subtraction of times can; ticks at the same time
        // compare equal.
        return Long.compare(time, other.time);
    }
}
