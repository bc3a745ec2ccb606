/*
 * Caches one instance per decimal count in a static concurrent map. Each instance builds its
 * DecimalFormat pattern once and keeps one DecimalFormat per thread, because DecimalFormat is not
 * thread-safe; format may therefore be called from any thread. The symbols follow the default
 * locale.
 */
package jclient;

import java.text.DecimalFormat;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The format of sizes and other numbers shown with a fixed number of decimals, with grouping:
 * forDecimals(2) shows 1234.5 as "1,234.50".
 */
public final class NumberFormats {

    private static final ConcurrentMap<Integer, NumberFormats> FORMATS = new ConcurrentHashMap<Integer, NumberFormats>();

    private final int m_decimals;
    private final ThreadLocal<DecimalFormat> m_format;

    private NumberFormats(int decimals) {
        m_decimals = decimals;
        // Example: 2 decimals give "#,##0.00", while 0 gives "#,##0" with no decimal point.
        StringBuilder pattern = new StringBuilder("#,##0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        final String text = pattern.toString();
        m_format = ThreadLocal.withInitial(() -> new DecimalFormat(text));
    }

    /** The format with that many decimals (none for a negative number). */
    public static NumberFormats forDecimals(int decimals) {
        // Negative counts clamp to 0, so forDecimals(-1) and forDecimals(0) return the same
        // instance. computeIfAbsent makes only one instance per count even when threads race.
        int count = Math.max(0, decimals);
        return FORMATS.computeIfAbsent(Integer.valueOf(count), d -> new NumberFormats(d.intValue()));
    }

    public int getDecimals() {
        return m_decimals;
    }

    public String format(double value) {
        return m_format.get().format(value);
    }
}
