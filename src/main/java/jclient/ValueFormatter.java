package jclient;

import jutils.ArrayUtils;

/**
 * Text of a volatility value, given in percent (implied 20 means 20%): two decimals and the
 * percent sign; empty when the value is unset or -1 (not available).
 */
public final class ValueFormatter {

    private ValueFormatter() {
    }

    public static String format(double volatility) {
        if (ArrayUtils.isInvalidValue(volatility) || volatility == -1.0D) {
            return "";
        }
        return ArrayUtils.formatPercent(volatility / 100.0D);
    }
}
