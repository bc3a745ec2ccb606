/*
 * Double attribute that also carries a daily or annual flag; create() sets both, and annualValue()
 * scales daily figures to annual ones.
 */
package norrivio.attribs;

import norrivio.Attribute;

/**
 * The volatility of a volatility order, given as a daily or an annual figure.
 */
public class Volatility extends Attribute<Double> {
    private static final long serialVersionUID = 1L;

    /** Trading days in a year, for turning a daily volatility into an annual one. */
    private static final double TRADING_DAYS = 252.0;

    public static final Volatility INSTANCE = new Volatility();

    /**
     * Set only by create(); instances from the constructor, INSTANCE included, count as annual.
     */
    private boolean m_daily;

    public Volatility() {
    }

    /** A volatility of the given value, daily or annual. */
    public static Volatility create(double value, boolean daily) {
        Volatility v = new Volatility();
        v.setValue(value);
        v.m_daily = daily;
        return v;
    }

    public boolean isDaily() {
        return m_daily;
    }

    /** The annual volatility: the value, or the daily value scaled by the root of the trading days. */
    public double annualValue() {
        double value = getValue() == null ? Double.MAX_VALUE : getValue();
        // A null value becomes Double.MAX_VALUE and is returned unscaled, so it stays a no-value
        // marker rather than overflowing.
        if (value == Double.MAX_VALUE || !m_daily) {
            return value;
        }
        // sqrt(252) is about 15.87, so a daily 0.02 becomes about 0.317.
        return value * Math.sqrt(TRADING_DAYS);
    }

}
