/*
 * Gives the session one trade store, created with this object and never replaced.
 */
package jclient;

/** The executions of the session: the store of its trades' attributes. */
public class SessionExecutions {

    private final TradeStore m_tradeStore = new TradeStore();

    public TradeStore getTradeStore() {
        return m_tradeStore;
    }
}
