/*
 * Single-method callback; implementations read the client state and enable items.
 */
package jclient.action.ui2menu;

import jclient.ClientApp;

/**
 * Sets the state of a menu's items from the application before the menu shows
 * (TradeActionsMenu.updateState).
 */
interface TradeActionsUpdater {
    void update(ClientApp app);
}
