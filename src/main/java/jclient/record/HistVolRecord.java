/*
 * A single volatile double that uses NaN as its unknown marker; isValid tests for NaN and reset
 * restores it.
 */
package jclient.record;

/**
 * The historical volatility of a contract, as the record last gave it; NaN while unknown.
 */
public class HistVolRecord {

    private volatile double m_value = Double.NaN;

    public double getValue() {
        return m_value;
    }

    public void setValue(double value) {
        m_value = value;
    }

    public boolean isValid() {
        // isNaN is needed because NaN never equals itself.
        return !Double.isNaN(m_value);
    }

    /** Forgets the value. */
    public void reset() {
        m_value = Double.NaN;
    }
}
