/*
 * Plain holder of a hedge leg's three values, with setters that take any value unchecked. All
 * three start at zero, so an unset price reads 0.0 and an unset contract id reads 0.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * The underlying leg of a delta-neutral combo order: the underlying's contract id, the delta
 * hedged (in contracts) and the price of the hedge.
 */
public class DNUnderlyingInfo implements DontObfuscate {
    private int m_contractId;
    private int m_delta;
    private double m_price;

    public int getContractId() {
        return m_contractId;
    }

    public void setContractId(int contractId) {
        m_contractId = contractId;
    }

    public int getDelta() {
        return m_delta;
    }

    public void setDelta(int delta) {
        m_delta = delta;
    }

    public double getPrice() {
        return m_price;
    }

    public void setPrice(double price) {
        m_price = price;
    }
}
