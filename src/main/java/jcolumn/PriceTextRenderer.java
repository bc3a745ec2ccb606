/*
 * Formats numbers to a fixed count of decimals with BigDecimal, and otherwise leaves rendering to
 * TextRenderer.
 */
package jcolumn;

import java.math.BigDecimal;
import java.math.RoundingMode;

import jtable.basic.TextRenderer;

/**
 * Renders prices with a given number of decimals, or as they come when the count is -1.
 */
public class PriceTextRenderer extends TextRenderer {
    private static final long serialVersionUID = 1L;

    private int m_digits = -1;

    /** Sets the number of decimals shown; -1 shows the price as it comes. */
    public void digitCount(int digits) {
        m_digits = digits;
    }

    public int getDigitCount() {
        return m_digits;
    }

    @Override
    protected void setValue(Object value) {
        // Only numbers are rounded, and only when the count is zero or more; -1, or any other
        // negative count, keeps the plain rendering.
        if (value instanceof Number && m_digits >= 0) {
            double d = ((Number) value).doubleValue();
            // NaN, the infinities and the Double.MAX_VALUE no-value marker fall through. With 2
            // digits, 1.235 becomes "1.24", because HALF_UP is applied to the decimal 1.235.
            if (!Double.isNaN(d) && !Double.isInfinite(d) && d != Double.MAX_VALUE) {
                setText(BigDecimal.valueOf(d).setScale(m_digits, RoundingMode.HALF_UP).toPlainString());
                return;
            }
        }
        super.setValue(value);
    }
}
