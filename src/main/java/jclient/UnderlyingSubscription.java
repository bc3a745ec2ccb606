/*
 * Watches a contract's underlying market data for an option model: subscribe registers a handler
 * on the underlying, and both every update and one check right after subscribing read the
 * underlying's cached record and report a frozen last price to the listener, stamped with the
 * current time.
 */
package jclient;

import jclient.record.EventHandler;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketRecord;

import optionmodel.FrozenPrice;
import optionmodel.UnderlyingPriceListener;

/**
 * Follows the underlying of a contract for the option model: while the underlying's data is
 * frozen (the last values of a closed market), the listener is told its last price as the frozen
 * underlying price, at subscribe and at each change of the underlying's market data.
 */
public class UnderlyingSubscription {

    private final Contract2 m_contract;
    private final UnderlyingPriceListener m_listener;
    /**
     * The same handler instance is passed to subscribe, so every event of the underlying's data
     * runs check.
     */
    private final EventHandler m_handler = event -> check();

    public UnderlyingSubscription(Contract2 contract, UnderlyingPriceListener listener) {
        m_contract = contract;
        m_listener = listener;
    }

    /** The contract whose underlying is followed. */
    public Contract2 contract() {
        return m_contract;
    }

    public void subscribe() {
        Contract2 underlying = m_contract.getUnderlying();
        // With no underlying there is nothing to follow, and no subscription is made.
        if (Contract2.isEmpty(underlying)) {
            return;
        }
        underlying.getMarketData().subscribe(m_handler, 0);
        check();
    }

    private void check() {
        MarketRecord record = m_contract.underlying().getDetailsCache().forPreference(KeepAlivePreference.AS_IS);
        // Nothing is reported while the data is live or has no last price; while it stays frozen,
        // each update reports the last price again.
        if (record.isFrozen() && record.hasLast()) {
            m_listener.onFrozenPrice(new FrozenPrice(record.getLast(), System.currentTimeMillis()));
        }
    }
}
