/*
 * Turns volatility numbers into text. The two- and four-argument format methods scale an annual
 * figure into a daily or alternate-period unit by dividing by the square root of the periods in a
 * year, the from methods multiply back to annual, and the one-argument format writes a percent
 * value through ArrayUtils. Invalid values and -1 give empty text.
 */
package jclient;

import jutils.ArrayUtils;

/**
 * Text of a volatility value, given in percent (implied 20 means 20%): two decimals and the
 * percent sign; empty when the value is unset or -1 (not available).
 */
public final class ValueFormatter {

    private ValueFormatter() {
    }

    // guess: the alternate units are per week (52 a year) and per month (12 a year); a trading year has 252 days
    private static final double TRADING_DAYS = 252;
    private static final double FIRST_ALTERNATE_PERIODS = 52;
    private static final double SECOND_ALTERNATE_PERIODS = 12;

    /** The annual volatility in the type's unit (per day: annual / sqrt(252), and so on). */
    static double toType(double annual, jfix.VolType type) {
        // Example: annual 0.30 with DAILY gives 0.30 / sqrt(252) ≈ 0.30 / 15.87 ≈ 0.0189; a type
        // not listed keeps the annual figure unchanged.
        switch (type) {
            case DAILY: return annual / Math.sqrt(TRADING_DAYS);
            case FIRST_ALTERNATE: return annual / Math.sqrt(FIRST_ALTERNATE_PERIODS);
            case SECOND_ALTERNATE: return annual / Math.sqrt(SECOND_ALTERNATE_PERIODS);
            default: return annual;
        }
    }

    /** The annual volatility shown in the type's unit, with two decimals (and the percent sign). */
    public static String format(double annual, jfix.VolType type, boolean percent) {
        // A fresh format on each call, so no format object is shared between callers.
        return format(annual, type, percent, new java.text.DecimalFormat("0.00"));
    }

    /** The annual volatility shown in the type's unit in the format (and the percent sign). */
    public static String format(double annual, jfix.VolType type, boolean percent, java.text.DecimalFormat format) {
        // The -1 test is exact equality and is made on the annual figure, before any scaling.
        if (ArrayUtils.isInvalidValue(annual) || annual == -1.0D) {
            return "";
        }
        String text = format.format(toType(annual, type));
        // Example: annual 0.2 with FIRST_ALTERNATE and percent gives 0.2 / sqrt(52) ≈ 0.0277,
        // written as 0.03%.
        return percent ? text + "%" : text;
    }

    /** A value of the first alternate unit as annual volatility. */
    public static double fromFirstAlternate(double value) {
        // The inverse of toType for FIRST_ALTERNATE: 0.0277 gives back about 0.2.
        return value * Math.sqrt(FIRST_ALTERNATE_PERIODS);
    }

    /** A value of the second alternate unit as annual volatility. */
    public static double fromSecondAlternate(double value) {
        return value * Math.sqrt(SECOND_ALTERNATE_PERIODS);
    }

    public static String format(double volatility) {
        if (ArrayUtils.isInvalidValue(volatility) || volatility == -1.0D) {
            return "";
        }
        // The value arrives in percent, so 20 is passed on as 0.2 for formatPercent to write.
        return ArrayUtils.formatPercent(volatility / 100.0D);
    }
}
