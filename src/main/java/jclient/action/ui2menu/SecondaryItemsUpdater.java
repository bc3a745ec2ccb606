/*
 * Callback contract: implementations read the client state and set item enablement.
 */
package jclient.action.ui2menu;

import jclient.ClientApp;

/**
 * Keeps a menu's items in step with the session when the menu is shown.
 */
interface SecondaryItemsUpdater {
    void update(ClientApp app);
}
