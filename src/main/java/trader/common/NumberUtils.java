/*
 * Static number checks for the trading model; isValid passes the value straight to
 * ArrayUtils.isValid.
 */
package trader.common;

import jutils.ArrayUtils;

/**
 * Checks on numbers of the trading model.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** Whether the value is set: neither NaN nor the Double.MAX_VALUE that stands for "none". */
    public static boolean isValid(double value) {
        return ArrayUtils.isValid(value);
    }
}
