/*
 * Holds one static, mutable flag that every reader shares; it starts false.
 */
package veldaren.plaf;

/**
 * Flags read by the button look classes of this package; their usual painting runs while a flag
 * is false.
 */
public final class PlafFlags {
    public static boolean toggled;

    private PlafFlags() {
    }
}
