/*
 * Answers whether trading actions are allowed by asking the application whether order entry is
 * enabled, at each call rather than once.
 */
package jclient;

/** Whether the session may trade: the trading mode with order entry and no read-only access. */
public class TradingPermissions {
    private final ClientApp m_app;

    public TradingPermissions(ClientApp app) {
        m_app = app;
    }

    public boolean allowsTradingAction() {
        return m_app.isOrderEntryEnabled();
    }
}
