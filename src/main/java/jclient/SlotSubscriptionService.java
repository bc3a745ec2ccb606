/*
 * Holds a replaceable SubscriptionHandler, starting with TopHandler; readers get whatever handler
 * was last set.
 */
package jclient;

import feature.subscription.SubscriptionHandler;

/**
 * The market-data subscriptions the page slots take (trader.common.PageCollection): its handler
 * picks the subscription of a contract by the slot's mode.
 */
public class SlotSubscriptionService {
    /**
     * Volatile, so a handler set on one thread is seen by other threads that read it.
     */
    private volatile SubscriptionHandler m_handler = new TopHandler();

    public SubscriptionHandler getHandler() {
        return m_handler;
    }

    public void setHandler(SubscriptionHandler handler) {
        m_handler = handler;
    }

    /** A mode that names a market-data type takes it; any other mode (the default one) takes the live top of book. */
    // guess: the default subscription of a slot is the live top of book
    static final class TopHandler implements SubscriptionHandler {
        @Override
        public Object resolve(Contract2 contract, Object mode) {
            // The contract is ignored; a MarketDataType mode is returned as is, while null or any
            // other object falls back to TOP.
            return mode instanceof jccp.MarketDataType ? mode : resolveDefault();
        }

        @Override
        public Object resolveDefault() {
            return jccp.MarketDataType.TOP;
        }
    }
}
