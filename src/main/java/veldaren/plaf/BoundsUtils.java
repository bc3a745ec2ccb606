/*
 * Static check of whether two rectangles match within a tolerance.
 */
package veldaren.plaf;

import java.awt.Rectangle;

/**
 * Comparisons of window bounds.
 */
public final class BoundsUtils {

    private BoundsUtils() {
    }

    /**
     * Whether two rectangles differ by at most the tolerance in each compared value; the flags
     * leave x, y, width or height out of the comparison.
     */
    public static boolean isNear(int tolerance, Rectangle a, Rectangle b, boolean ignoreX, boolean ignoreY,
            boolean ignoreWidth, boolean ignoreHeight) {
        // Each difference is inclusive: with tolerance 2, x values 10 and 12 match but 10 and 13
        // do not; with every ignore flag set the result is always true.
        return (ignoreX || Math.abs(a.x - b.x) <= tolerance)
                && (ignoreY || Math.abs(a.y - b.y) <= tolerance)
                && (ignoreWidth || Math.abs(a.width - b.width) <= tolerance)
                && (ignoreHeight || Math.abs(a.height - b.height) <= tolerance);
    }
}
