/*
 * A selection menu that fills in its items as soon as it is constructed.
 */
package jclient.action.ui2menu;

import jclient.ClientWindow;

public class AutoInitSelectionMenu extends SelectionMenu {
    
    public AutoInitSelectionMenu(ClientWindow client) {
        super(client);
        buildMenu();
    }
}
