/*
 * Groups the placement vocabulary for legends: the two plot axes, the orders in which candidate
 * places are searched, and the interface a legend position implements to choose those orders.
 */
package com.ib.chart.charting.rendering;

/**
 * Placement terms shared by the graph renderers (legend placement, see LegendBox).
 */
public final class GraphRenderAdapter {
    private GraphRenderAdapter() {
    }

    /** An axis of the plot. */
    public enum AngularDirection {
        HORIZONTAL, VERTICAL;

        /** @return the other axis */
        public AngularDirection alternate() {
            // Swaps the axis: HORIZONTAL gives VERTICAL and VERTICAL gives HORIZONTAL.
            return this == HORIZONTAL ? VERTICAL : HORIZONTAL;
        }
    }

    /** Where along an axis the search for a free place starts. */
    public enum LocationSearchDirection {
        START, END, INSIDE_OUT, OUTSIDE_IN, OUTSIDE_IN_REVERSE_ORDER
    }

    /** Where a legend goes in the plot. */
    public interface LegendLocation {
        LocationSearchDirection xDirection();

        LocationSearchDirection yDirection();

        /** @return true to scan x candidates in the outer loop, false for y */
        boolean loopFromLowerIndex();

        /** @return whether the legend may cover a whole shape */
        boolean allowOverlap();
    }
}
