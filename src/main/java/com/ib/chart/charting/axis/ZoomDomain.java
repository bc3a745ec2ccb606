package com.ib.chart.charting.axis;

import org.jfree.data.Range;

/**
 * The time domain of a chart as its zoom sees it: the data's bounds and the zoomed range, which
 * scrolling shifts.
 */
public interface ZoomDomain {

    /** Moves the zoomed range to the given one (kept within the data's bounds). */
    void shift(Range range);

    /** The earliest time of the data. */
    long getMinimum();

    /** The latest time of the data (or later, when the domain is expanded). */
    long getMaximum();

    /** Whether the domain can be zoomed at all. */
    boolean isZoomable();
}
