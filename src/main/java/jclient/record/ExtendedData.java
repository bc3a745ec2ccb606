/*
 * Keeps three values in volatile fields that are read and written across threads, each using
 * Double.MAX_VALUE to mean that no value was received. reset sets all three back to that marker.
 */
package jclient.record;

/**
 * The values of a contract that come as generic ticks beside its quote: the bond factor
 * multiplier, the mark price and the P&L price (Double.MAX_VALUE while none was given).
 */
public class ExtendedData {

    /**
     * A reader gets Double.MAX_VALUE itself, not NaN, until a setter runs.
     */
    private volatile double m_bondFactor = Double.MAX_VALUE;
    private volatile double m_markPrice = Double.MAX_VALUE;
    private volatile double m_plPrice = Double.MAX_VALUE;

    public double bondFactor() { return m_bondFactor; }
    public void setBondFactor(double factor) { m_bondFactor = factor; }
    public double markPrice() { return m_markPrice; }
    public void setMarkPrice(double price) { m_markPrice = price; }
    public double plPrice() { return m_plPrice; }
    public void setPlPrice(double price) { m_plPrice = price; }

    /** Forgets the values (before a new subscription delivers them). */
    public void reset() {
        // Each field is written separately, so a concurrent reader may see some values already
        // reset and others not yet.
        m_bondFactor = Double.MAX_VALUE;
        m_markPrice = Double.MAX_VALUE;
        m_plPrice = Double.MAX_VALUE;
    }
}
