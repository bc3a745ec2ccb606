/*
 * ActionMenu with no items beyond what the base class gives, plus two static helpers. One selects
 * a feature in the selection bar of a menu's application; the other opens the configuration
 * manager's default view.
 */
package jclient.action.ui2menu;

import feature.selector.IconRegistry;

import jclient.ClientApp;
import jclient.ClientWindow;
import jclient.action.ActionMenu;

import trader.common.tag.ActionGroup;

/**
 * A menu of commands on the window's selection and prices (reset the selection, update the
 * prices), and the commands several menu items share.
 */
public class MenuCommands extends ActionMenu {

    public MenuCommands(ClientWindow frame, ActionGroup group) {
        super(frame, group);
    }

    /** Marks the feature in the application's selection bar. */
    static void selectFor(MenuCommands menu, IconRegistry feature) {
        // The menu serves only to reach the application, so any MenuCommands instance gives the
        // same result.
        menu.getClientApp().getSelectionBar().select(feature);
    }

    /** Opens the settings window (at the node shown last, else at its root) over the main window. */
    static void handleSettings(ClientApp client) {
        client.getConfigurationManager().openDefault();
    }
}
