/*
 * Holds a page's display option, and answers from its fixed orders mode whether completed orders
 * can be shown.
 */
package jclient;

import jtable.layout.ActiveOrdersMode;

/**
 * How a page is configured to show its rows: its display option, and whether it can show a
 * completed orders part (pages that list orders can).
 */
public class PageConfig {
    private final ActiveOrdersMode m_ordersMode;
    /**
     * Stays 0 until setDisplayOption, or PageTableModel.create through it, sets a value.
     */
    private int m_displayOption;

    public PageConfig(ActiveOrdersMode ordersMode) {
        m_ordersMode = ordersMode;
    }

    public int getDisplayOption() {
        return m_displayOption;
    }

    public void setDisplayOption(int displayOption) {
        m_displayOption = displayOption;
    }

    public boolean supportsCompletedOrders() {
        // Any other mode, a null one included, gives false.
        return m_ordersMode == ActiveOrdersMode.ORDERS || m_ordersMode == ActiveOrdersMode.COMPLETED_ORDERS
                || m_ordersMode == ActiveOrdersMode.ALL_ORDERS;
    }
}
