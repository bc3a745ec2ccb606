/*
 * An immutable price bar that reports its values exactly as given, with no display limits. It is
 * eligible only when all four prices are present.
 */
package solleza.data;

/**
 * A price bar as given: its time, open, close, high and low, whether it is flagged and whether its
 * period is over. It is eligible when none of its prices is the Double.MAX_VALUE marker of a
 * missing value.
 */
public class BasicPriceBar extends AbstractEligible implements PriceBar {

    private final long m_time;
    private final double m_open;
    private final double m_close;
    private final double m_high;
    private final double m_low;
    private final boolean m_flagged;
    private final boolean m_complete;

    /**
     * The constructor takes open, close, high, low, which is not the open, high, low, close order
     * that toString prints.
     */
    public BasicPriceBar(long time, double open, double close, double high, double low, boolean flagged,
            boolean complete) {
        m_time = time;
        m_open = open;
        m_close = close;
        m_high = high;
        m_low = low;
        m_flagged = flagged;
        m_complete = complete;
    }

    @Override
    public boolean isEligible() {
        // All four prices must be present, unlike PriceRecord, which needs only one. A bar with a
        // high of Double.MAX_VALUE and the other three set is not eligible, whatever its flagged
        // and complete values are.
        return m_open != Double.MAX_VALUE && m_close != Double.MAX_VALUE && m_high != Double.MAX_VALUE
                && m_low != Double.MAX_VALUE;
    }

    @Override
    public long getTime() {
        return m_time;
    }

    @Override
    public double getOpen() {
        return m_open;
    }

    @Override
    public double getHigh() {
        return m_high;
    }

    @Override
    public double getLow() {
        return m_low;
    }

    @Override
    public double getClose() {
        return m_close;
    }

    @Override
    public boolean isFlagged() {
        return m_flagged;
    }

    @Override
    public boolean isComplete() {
        return m_complete;
    }

    @Override
    public String toString() {
        return m_time + " o=" + m_open + " h=" + m_high + " l=" + m_low + " c=" + m_close;
    }
}
