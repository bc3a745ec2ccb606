/*
 * Offers one static helper that shifts a rectangle by an offset; the class cannot be instantiated.
 */
package com.ib.chart.charting.rendering;

import java.awt.geom.Rectangle2D;

/**
 * Moves bounds kept relative to a parent's corner into the parent's coordinates.
 */
public final class RuntimeFlags {
    private RuntimeFlags() {
    }

    /** @return a new rectangle: bounds moved by dx, dy */
    public static Rectangle2D translate(Rectangle2D bounds, double dx, double dy) {
        // The input is left unchanged and only the corner moves: (10, 20, 5, 5) moved by 3 and -4
        // gives (13, 16, 5, 5).
        return new Rectangle2D.Double(bounds.getX() + dx, bounds.getY() + dy, bounds.getWidth(), bounds.getHeight());
    }
}
