/*
 * Menu action that opens the application's description view for a row and a tab id.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientApp;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.tab.TabModel;

/**
 * The show-description item of the trade actions menu: shows the description of the row selected
 * in the active tab, for the tab the menu was made for (as TradeActionsMenu's private helper does:
 * the row comes from the active tab, the id from the given tab).
 */
class DescriptionMenuAction extends Action2 {
    final ClientApp app;
    final TabModel tab;

    DescriptionMenuAction(ActionGroup group, ClientApp app, TabModel tab) {
        super(group);
        this.app = app;
        this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The windows registry and the active tab are looked up on each click, and getActiveTab is
        // used without a null check, so an active tab must exist when the item is chosen.
        app.getWindows().getDescriptionView().show(app.getActiveTab().getSelectedRow(), tab.getTabId());
    }
}
