/*
 * Three session modes. allowsTradingAction is true for TRADING alone, so UNKNOWN, before the mode
 * is set, offers no trading.
 */
package jclient;

/**
 * The mode the application runs in: trading, financial data only, or not known yet.
 */
public enum ApplicationMode {
    UNKNOWN,
    FINANCIAL_DATA,
    TRADING;

    /** Trading actions (orders and their menus) are offered only in trading mode. */
    public boolean allowsTradingAction() {
        return this == TRADING;
    }
}
