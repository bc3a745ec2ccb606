/*
 * Menu whose content is driven by the client's selection registry. buildMenu registers this menu
 * with the registry and installs it. Each refreshState reselects the client's current lookup
 * before the parent refresh.
 */
package jclient.action.ui2menu;

import feature.selector.SelectionEvent;

import jclient.ClientApp;
import jclient.ClientWindow;
import jclient.action.ActionMenu;

import pelbetec.selection.SelectionLookup;

import veldaren.SelectionRegistry;

import trader.common.tag.LabelKeys;

public class SelectionMenu extends ActionMenu {
	
    public SelectionMenu(ClientWindow client) {
        super(client, LabelKeys.SELECTION_MENU);
    }

    @Override
	public void handleSelection(SelectionEvent event) {
	    getSelectionHandler().apply(this, event);
    }

    @Override
    public void buildMenu() {
        getClientApp().getSelectionSupport().getRegistry().select(this);
        SelectionRegistry.install(this);
    }
    
    @Override
    public void refreshState() {
        applySelection(getClientApp());
        super.refreshState();
    }

    public static void applySelection(ClientApp client) {
        client.getSelectionSupport().getRegistry().select(SelectionLookup.forClient(client));
    }
}
