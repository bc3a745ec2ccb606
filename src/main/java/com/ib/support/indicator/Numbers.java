/*
 * A static helper that is never instantiated; validity is decided entirely by ValueUtils.isValid.
 */
package com.ib.support.indicator;

import jutils.ValueUtils;

/**
 * Checks on indicator values: Double.MAX_VALUE (or NaN) marks a value that is missing.
 */
public final class Numbers {

    private Numbers() {
    }

    public static boolean isValid(double value) {
        return ValueUtils.isValid(value);
    }
}
