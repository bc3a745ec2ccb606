/*
 * Wraps a hedge order for reporting to listeners, and reads the contract, quantity and price
 * through that order on every call.
 */
package feature.hedgesvc;

import jclient.Contract2;

/**
 * A hedge the service placed or refused: the order it was asked for.
 */
public class Hedge {
    private final HedgeOrder m_order;

    public Hedge(HedgeOrder order) {
        m_order = order;
    }

    public Contract2 contract() {
        return m_order.getContract();
    }

    public Contract2 getContract() {
        return m_order.getContract();
    }

    /** The size of the position hedged. */
    public double getQuantity() {
        // This is the position as given, sign included; HedgeService sends only its absolute value
        // as the size.
        return m_order.getPosition();
    }

    /** The contract's market price now (the hedge trades at it). */
    // guess: the hedge order carries no price of its own
    public double getPrice() {
        // The market data is read when called, so two calls can return different prices.
        return m_order.getContract().getMarketData().getMarketPrice();
    }
}
