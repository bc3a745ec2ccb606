/*
 * Formats prices through a DecimalFormat per thread. The constructor is private, so DEFAULT is the
 * only format.
 */
package jclient;

import java.text.DecimalFormat;

/**
 * The format of prices: DEFAULT shows a price with grouping and as many decimals as it has (up to
 * eight), so 1234.5 shows as "1,234.5".
 */
public final class PriceFormats {

    /**
     * '#' digits drop trailing zeros, so 2.50 shows as "2.5" and 3.0 as "3". A ninth decimal is
     * rounded with DecimalFormat's default half-even rounding.
     */
    public static final PriceFormats DEFAULT = new PriceFormats("#,##0.########");

    /**
     * DecimalFormat is not thread-safe, so each thread builds its own from the pattern on first
     * use.
     */
    private final ThreadLocal<DecimalFormat> m_format;

    private PriceFormats(final String pattern) {
        m_format = ThreadLocal.withInitial(() -> new DecimalFormat(pattern));
    }

    public String format(double price) {
        return m_format.get().format(price);
    }
}
