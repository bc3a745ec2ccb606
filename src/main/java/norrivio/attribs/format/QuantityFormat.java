/*
 * NumberFormat that passes every format and parse call to one inner format chosen at construction:
 * grouped whole numbers, or SuffixedNumberFormat when compact.
 */
package norrivio.attribs.format;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * Formats order and market quantities: whole numbers with grouping, or, when compact, with a K or
 * M suffix.
 */
public class QuantityFormat extends NumberFormat {
    private static final long serialVersionUID = 1L;

    private final NumberFormat m_format;

    public QuantityFormat() {
        this(false);
    }

    public QuantityFormat(boolean compact) {
        // The plain pattern rounds half-even to whole numbers, so 1234.5 gives "1,234" and 1235.5
        // gives "1,236"; settings changed on this object are not passed to the delegate.
        m_format = compact ? new SuffixedNumberFormat() : new DecimalFormat("#,##0");
    }

    @Override
    public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
        return m_format.format(number, toAppendTo, pos);
    }

    @Override
    public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
        return m_format.format(number, toAppendTo, pos);
    }

    @Override
    public Number parse(String source, ParsePosition pos) {
        return m_format.parse(source, pos);
    }
}
