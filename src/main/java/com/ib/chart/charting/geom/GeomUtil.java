/*
 * Offers null-tolerant sizes, copying and clamping of rectangles. It also offers splitAround,
 * which cuts the strips of a bounding rectangle that lie past each edge of a hole.
 */
package com.ib.chart.charting.geom;

import java.awt.geom.Rectangle2D;

/**
 * Rectangle helpers used to place legends in the free parts of the plot.
 */
public final class GeomUtil {
    private GeomUtil() {
    }

    /** @return the width of the rectangle, 0 when there is none */
    public static double width(Rectangle2D r) {
        return r == null ? 0 : r.getWidth();
    }

    /** @return the height of the rectangle, 0 when there is none */
    public static double height(Rectangle2D r) {
        return r == null ? 0 : r.getHeight();
    }

    public static Rectangle2D copy(Rectangle2D r) {
        // Builds a new Rectangle2D.Double, so changes to it do not reach r; r must not be null.
        return new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    public static double clamp(double value, double min, double max) {
        // If min exceeds max, min wins. Example: clamp(5, 0, 3) is 3 and clamp(5, 4, 3) is 4.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The free parts of the bounds beside the hole: [0] below it, [1] left of it, [2] above it,
     * [3] right of it (each spanning the bounds across), null where no room is left.
     */
    public static Rectangle2D[] splitAround(Rectangle2D bounds, Rectangle2D hole) {
        Rectangle2D[] parts = new Rectangle2D[4];
        splitAround(bounds, hole, parts);
        return parts;
    }

    /** Fills parts (4 long) as {@link #splitAround(Rectangle2D, Rectangle2D)} returns them. */
    public static void splitAround(Rectangle2D bounds, Rectangle2D hole, Rectangle2D[] parts) {
        double x0 = bounds.getMinX(), y0 = bounds.getMinY(), x1 = bounds.getMaxX(), y1 = bounds.getMaxY();
        // The hole's edges are clipped to the bounds, and the strips overlap at the corners.
        // Example: bounds 0,0 to 100,100 and a hole from 20,30 to 60,80 give y 80–100, x 0–20, y
        // 0–30 and x 60–100.
        parts[0] = part(x0, Math.max(y0, hole.getMaxY()), x1, y1);
        parts[1] = part(x0, y0, Math.min(x1, hole.getMinX()), y1);
        parts[2] = part(x0, y0, x1, Math.min(y1, hole.getMinY()));
        parts[3] = part(Math.max(x0, hole.getMaxX()), y0, x1, y1);
    }

    private static Rectangle2D part(double x0, double y0, double x1, double y1) {
        // A strip with no width or height, as when the hole reaches that edge, gives null.
        return x1 > x0 && y1 > y0 ? new Rectangle2D.Double(x0, y0, x1 - x0, y1 - y0) : null;
    }
}
