/*
 * NumberFormat that divides by a million or a thousand before printing with up to two decimals and
 * a suffix; its parser reverses that by reading a plain number and then an optional K or M.
 */
package norrivio.attribs.format;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * Formats and parses numbers with a thousands (K) or millions (M) suffix, such as 2.5M for
 * 2,500,000.
 */
public class SuffixedNumberFormat extends NumberFormat {
    private static final long serialVersionUID = 1L;

    /** Suffix of thousands. */
    public static final String FIRST_SUFFIX = "K";

    /** Suffix of millions. */
    public static final String SECOND_SUFFIX = "M";

    /** Shared instance for parsing suffixed text. */
    public static final SuffixedNumberFormat PARSER = new SuffixedNumberFormat();

    private static final double THOUSAND = 1000.0;
    private static final double MILLION = 1000000.0;

    private final DecimalFormat m_plain = new DecimalFormat("#,##0.##");

    @Override
    public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
        // The thresholds test the magnitude, so negatives get suffixes too: -1500 gives "-1.5K".
        double abs = Math.abs(number);
        if (abs >= MILLION) {
            return m_plain.format(number / MILLION, toAppendTo, pos).append(SECOND_SUFFIX);
        }
        if (abs >= THOUSAND) {
            // Two decimals, rounded half-even, can lose precision: 1234 gives "1.23K".
            return m_plain.format(number / THOUSAND, toAppendTo, pos).append(FIRST_SUFFIX);
        }
        return m_plain.format(number, toAppendTo, pos);
    }

    @Override
    public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
        // The long is widened to double, so values beyond 2^53 may lose their last digits before
        // formatting.
        return format((double) number, toAppendTo, pos);
    }

    /** Parses a number with an optional K or M suffix (either case). */
    @Override
    public Number parse(String source, ParsePosition pos) {
        Number n = m_plain.parse(source, pos);
        if (n == null) {
            return null;
        }
        // pos now points just past the digits; the suffix must follow at once, so "2 K" parses as
        // 2 and leaves the index at the space.
        int i = pos.getIndex();
        if (i < source.length()) {
            char c = Character.toUpperCase(source.charAt(i));
            if (c == FIRST_SUFFIX.charAt(0) || c == SECOND_SUFFIX.charAt(0)) {
                pos.setIndex(i + 1);
                double factor = c == FIRST_SUFFIX.charAt(0) ? THOUSAND : MILLION;
                // The product is taken on the decimal text of the digits, so it is exact before
                // one final rounding to double.
                return new BigDecimal(n.toString()).multiply(BigDecimal.valueOf(factor)).doubleValue();
            }
        }
        return n;
    }
}
