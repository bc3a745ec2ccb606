/*
 * Menu action that closes the selected tab of the client's tab model, through the page manager for
 * FeatureFlags panels and directly for any other panel.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientApp;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.tab.FeatureFlags;
import trader.tab.TabModel;
import trader.tab.TabPanel;

/**
 * The close item of the pages section of the main menu: closes the selected page of the
 * application's main tab window.
 */
class Settings2 extends Action2 {
    final ClientApp client;

    Settings2(ActionGroup group, ClientApp client) {
        super(group);
        this.client = client;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        TabModel tabs = client.getTabModel();
        // With no tab model there is nothing to close.
        if (tabs == null) {
            return;
        }
        TabPanel page = tabs.getSelectedTab();
        // A FeatureFlags panel is closed by its model's index in the page manager; any other panel
        // is only removed from the tab model.
        if (page instanceof FeatureFlags) {
            client.getPageManager().closePage(client.getPageManager().indexOf(((FeatureFlags) page).getModel()));
        } else if (page != null) {
            tabs.removeTab(page);
        }
    }
}
