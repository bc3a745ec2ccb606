/*
 * Immutable pair of bounds, kept exactly as given, with no check that lower does not exceed upper.
 */
package com.ib.support.indicator;

/**
 * The least and the greatest value of a series (or of its times).
 */
public final class ValueBounds {

    private final double lower;
    private final double upper;

    public ValueBounds(double lower, double upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public double getLower() {
        return lower;
    }

    public double getUpper() {
        return upper;
    }
}
