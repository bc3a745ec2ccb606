/*
 * Formats and parses whole sizes with the "#,##0" pattern, using Integer.MAX_VALUE as the no-size
 * sentinel.
 */
package veldaren.spinner;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;

import jclient.Contract2;

/**
 * How a size field of a contract shows and reads a size: a whole number with grouping
 * (1,234), as sizes and volumes are shown elsewhere.
 */
public class SizeFormat {

    /** The contract the field is for; its own size rule is not offered by Contract2 yet. */
    private final Contract2 contract;

    public SizeFormat(Contract2 contract) {
        this.contract = contract;
    }

    /** The size as text; "" for no size (NaN or Integer.MAX_VALUE). */
    public String format(double size) {
        // The sentinel matches what SizeSpinner.getIntValue gives for an unreadable field.
        if (Double.isNaN(size) || Double.isInfinite(size) || size == Integer.MAX_VALUE) {
            return "";
        }
        // DecimalFormat rounds half even: 2.5 gives "2" and 1234.6 gives "1,235"; grouping uses
        // the default locale's symbols.
        return new DecimalFormat("#,##0").format(size);
    }

    /** Reads a size; the whole text must be a number. */
    public Number parse(String text) throws ParseException {
        String t = text == null ? "" : text.trim();
        ParsePosition pos = new ParsePosition(0);
        Number n = new DecimalFormat("#,##0").parse(t, pos);
        // Empty text parses to null, and text with anything after the number stops short of the
        // end; both throw.
        if (n == null || pos.getIndex() != t.length()) {
            throw new ParseException("Invalid size: " + t, pos.getIndex());
        }
        // The Number may be a Long or a Double, depending on the text.
        return n;
    }
}
