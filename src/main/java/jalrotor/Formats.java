/*
 * Turns doubles and longs into grouped decimal texts with DecimalFormat. formatDecimal takes its
 * number of decimals from the value itself, and formatWithPrecisionOf takes it from another
 * value's text.
 */
package jalrotor;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

/**
 * Number texts of the account windows: plain decimals, whole numbers, and a value shown with as
 * many decimals as another value's text has.
 */
public final class Formats {
    private Formats() {
    }

    /**
     * The value with its own decimals, without exponent or trailing zeros: 1234.5 gives 1,234.5. The 15 significant
     * digits a double holds are kept, so a sum's or product's noise goes: 5947.200000000001 gives 5,947.2.
     */
    public static String formatDecimal(double value) {
        // NaN, the infinities and Double.MAX_VALUE all give an empty text instead of a number.
        if (Double.isNaN(value) || Double.isInfinite(value) || value == Double.MAX_VALUE)
            return "";
        BigDecimal d = BigDecimal.valueOf(value).round(new MathContext(15)).stripTrailingZeros();
        DecimalFormat f = new DecimalFormat("#,##0");
        // stripTrailingZeros can leave a negative scale: 1200.0 becomes 1.2E+3 with scale -2, so
        // the floor of 0 keeps it printing 1,200.
        f.setMinimumFractionDigits(Math.max(0, d.scale()));
        f.setMaximumFractionDigits(Math.max(0, d.scale()));
        return f.format(d);
    }

    public static String formatWhole(long value) {
        return new DecimalFormat("#,##0").format(value);
    }

    /** The value with the number of decimals the sample text shows: (2.345, "1.50") gives 2.35. */
    public static String formatWithPrecisionOf(double value, String sample) {
        int dot = sample == null ? -1 : sample.indexOf('.');
        // Counts the characters after the first dot: "12" or a null sample gives 0 decimals, and
        // "1.5" gives 1.
        int decimals = dot < 0 ? 0 : sample.length() - dot - 1;
        DecimalFormat f = new DecimalFormat("#,##0");
        f.setMinimumFractionDigits(decimals);
        f.setMaximumFractionDigits(decimals);
        return f.format(value);
    }
}
