/*
 * Formats and parses prices with BigDecimal, using either a fixed number of decimals or as many as
 * the value needs. A format built with a PriceSpinner rewrites that field whenever the decimals
 * change. Parsing always uses US symbols and returns a Double.
 */
package veldaren.spinner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;

import jclient.Contract2;

/**
 * How a price field of a contract shows and reads its price. With no fixed number of decimals a
 * price shows as many as it has (1.5, 1.25); {@link #setDecimals(int)} fixes the number and
 * shows the linked field's price again in it.
 */
public class PriceFormat {

    /** The contract the field is for; its own price rule is not offered by Contract2 yet. */
    private final Contract2 contract;
    private final PriceSpinner spinner;
    /**
     * −1 means no fixed count: trailing zeros are stripped.
     */
    private int decimals = -1;

    public PriceFormat(Contract2 contract, PriceSpinner spinner) {
        this.contract = contract;
        this.spinner = spinner;
    }

    public int getDecimals() {
        return decimals;
    }

    /** Fixes the number of decimals (negative: as many as the price has). */
    public void setDecimals(int decimals) {
        this.decimals = decimals;
        if (spinner != null) {
            double value = spinner.getDoubleValue();
            // A field that holds no number (the MAX_VALUE sentinel) is left untouched.
            if (value != Double.MAX_VALUE) {
                spinner.setText(format(value));
            }
        }
    }

    /** The price as text; "" for no price (NaN or Double.MAX_VALUE). */
    public String format(double price) {
        if (Double.isNaN(price) || Double.isInfinite(price) || price == Double.MAX_VALUE) {
            return "";
        }
        BigDecimal value = BigDecimal.valueOf(price);
        // With 2 decimals, 1.5 gives "1.50" and 1.255 rounds half up to "1.26". Unfixed, 1.50
        // gives "1.5" and 100.0 gives "100", because toPlainString prints no exponent.
        value = decimals >= 0 ? value.setScale(decimals, RoundingMode.HALF_UP) : value.stripTrailingZeros();
        return value.toPlainString();
    }

    /**
     * Reads a price. Strict reading takes only text that is a number as a whole ("1.5x" fails);
     * otherwise a number at the start of the text is enough.
     */
    public Number parse(String text, boolean strict) throws ParseException {
        String t = text == null ? "" : text.trim();
        if (t.isEmpty()) {
            throw new ParseException("No price", 0);
        }
        // US symbols make the point the decimal separator in every locale.
        DecimalFormat reader = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(java.util.Locale.US));
        reader.setParseBigDecimal(true);
        ParsePosition pos = new ParsePosition(0);
        Number n = reader.parse(t, pos);
        // Lenient reading of "1.5x" gives 1.5. Strict reading fails because the position stops at
        // 3 of 4.
        if (n == null || (strict && pos.getIndex() != t.length())) {
            // The offset is the error index when nothing parsed, otherwise the place where reading
            // stopped.
            throw new ParseException("Invalid price: " + t, n == null ? pos.getErrorIndex() : pos.getIndex());
        }
        // The value is read as a BigDecimal but returned as a Double.
        return n.doubleValue();
    }
}
