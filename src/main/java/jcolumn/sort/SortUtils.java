/*
 * Null-safe comparison that puts nulls last: compare(null, "a") gives 1, compare("a", null) gives
 * -1, and two nulls are equal.
 */
package jcolumn.sort;

/**
 * Comparison helpers for sorting rows.
 */
public final class SortUtils {
    private SortUtils() {
    }

    /** Compares two values, a null value after any other. */
    public static <T extends Comparable<? super T>> int compare(T a, T b) {
        if (a == null) {
            return b == null ? 0 : 1;
        }
        return b == null ? -1 : a.compareTo(b);
    }
}
