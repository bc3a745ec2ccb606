/*
 * Cuts four full-width or full-height strips from the outer rectangle, one past each edge of the
 * inner one. Sizes are clamped at zero, so no strip is ever null or negative.
 */
package com.ib.chart.charting.geom;

import java.awt.geom.Rectangle2D;

/**
 * Splits an outer rectangle around an inner one.
 */
public final class RectangleSplitter {
    private RectangleSplitter() {
    }

    /**
     * @return the parts of the outer rectangle above, left of, below and right of the inner one,
     *         in that order (empty where the inner one reaches the edge)
     */
    public static Rectangle2D[] split(Rectangle2D outer, Rectangle2D inner) {
        // Example: outer 0,0 to 100,100 and inner 20,30 to 60,80 give top 30, left 20, bottom 20
        // and right 40; the strips overlap at the corners.
        double top = Math.max(0, inner.getMinY() - outer.getMinY());
        double left = Math.max(0, inner.getMinX() - outer.getMinX());
        double bottom = Math.max(0, outer.getMaxY() - inner.getMaxY());
        double right = Math.max(0, outer.getMaxX() - inner.getMaxX());
        return new Rectangle2D[] {
                new Rectangle2D.Double(outer.getMinX(), outer.getMinY(), outer.getWidth(), top),
                new Rectangle2D.Double(outer.getMinX(), outer.getMinY(), left, outer.getHeight()),
                new Rectangle2D.Double(outer.getMinX(), inner.getMaxY(), outer.getWidth(), bottom),
                new Rectangle2D.Double(inner.getMaxX(), outer.getMinY(), right, outer.getHeight()) };
    }
}
