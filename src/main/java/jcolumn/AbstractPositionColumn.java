package jcolumn;

import java.text.DecimalFormat;

/**
 * Formatting shared by the position and value columns.
 */
public abstract class AbstractPositionColumn {

    /** Formats an amount with grouping and two decimals; Double.MAX_VALUE (no value) gives "". */
    public static String formatValue(double value) {
        if (value == Double.MAX_VALUE || Double.isNaN(value)) {
            return "";
        }
        return new DecimalFormat("#,##0.00").format(value);
    }

    /** Formats an amount given as text the same way; text that is no number is shown as it is. */
    public static String formatValue(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        try {
            return formatValue(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
