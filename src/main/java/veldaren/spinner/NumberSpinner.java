/*
 * Writes and reads a plain number as field text, with Double.MAX_VALUE standing for no number.
 */
package veldaren.spinner;

import java.math.BigDecimal;

/**
 * Spinner field for a plain number, such as a quantity. Whole numbers are shown without decimals.
 */
public class NumberSpinner extends SpinnerField {

    public void setValue(double value) {
        // 5.0 becomes "5" and 2.50 becomes "2.5"; toPlainString keeps large values out of exponent
        // form.
        setText(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString());
    }

    /** The number in the field, or Double.MAX_VALUE when it holds none. */
    public double getDouble() {
        try {
            return Double.parseDouble(getValueText());
        } catch (NumberFormatException e) {
            // Any text that is not a number, including blank text, gives the sentinel.
            return Double.MAX_VALUE;
        }
    }
}
