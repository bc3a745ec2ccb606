/*
 * Four flags with getters and setters. m_notified starts false and the other three start true. A
 * new history has therefore not shown the notice yet and leaves history, trading and orders
 * enabled.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * What the user has been told about an upgrade of the program, and which parts of the upgrade
 * notice apply to the session.
 */
public class UpgradeHistory implements DontObfuscate {
    private boolean m_notified;
    /**
     * Initialised true like the two flags below, so each stays on until its setter is called with
     * false.
     */
    private boolean m_historyVisible = true;
    private boolean m_tradingEnabled = true;
    private boolean m_ordersEnabled = true;

    /** @return true once the upgrade notice has been shown */
    public boolean isNotified() {
        return m_notified;
    }

    public void setNotified(boolean notified) {
        m_notified = notified;
    }

    public boolean isHistoryVisible() {
        return m_historyVisible;
    }

    public void setHistoryVisible(boolean historyVisible) {
        m_historyVisible = historyVisible;
    }

    public boolean isTradingEnabled() {
        return m_tradingEnabled;
    }

    public void setTradingEnabled(boolean tradingEnabled) {
        m_tradingEnabled = tradingEnabled;
    }

    public boolean isOrdersEnabled() {
        return m_ordersEnabled;
    }

    public void setOrdersEnabled(boolean ordersEnabled) {
        m_ordersEnabled = ordersEnabled;
    }
}
