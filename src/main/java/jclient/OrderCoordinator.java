/*
 * Enables a ticker menu's trading submenu only when a ClientApp instance exists and reports that
 * order entry is enabled; otherwise it disables it.
 */
package jclient;

import jclient.popup.TickerPopupMenu;

/**
 * Brings the order items of a ticker menu in line with the session: its trade menu is enabled
 * only while orders can be entered.
 */
public final class OrderCoordinator {

    private OrderCoordinator() {
    }

    public static void update(TickerPopupMenu menu) {
        ClientApp app = ClientApp.getInstance();
        menu.getTradingMenu().setEnabled(app != null && app.isOrderEntryEnabled());
    }
}
