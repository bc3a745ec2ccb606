/*
 * Enables or disables the plain menu items of a ClosePositionsMenu from the application's trading
 * flag each time update runs.
 */
package jclient.action.ui2menu;

import java.awt.Component;

import javax.swing.JMenuItem;

import jclient.ClientApp;

/**
 * Keeps the close items of the close-positions menu in step with the session's trading right:
 * made when the menu was built without it, the items are usable only once trading is allowed.
 */
class ContractActionHandler {

    private final ClientApp m_app;
    private final ClosePositionsMenu m_menu;

    ContractActionHandler(ClientApp app, ClosePositionsMenu menu) {
        m_app = app;
        m_menu = menu;
    }

    void update() {
        // The flag is read once per update, so the items follow it only when update is called
        // again; submenus are JMenuItems too and are switched as well, while separators are left
        // alone.
        boolean trading = m_app.isTradingAllowed();
        for (Component item : m_menu.getMenuComponents()) {
            if (item instanceof JMenuItem) {
                item.setEnabled(trading);
            }
        }
    }
}
