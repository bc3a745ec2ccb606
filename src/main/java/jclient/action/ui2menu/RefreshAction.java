/*
 * Menu action that reads its window source at click time, redraws that window's frame, then
 * refreshes the whole client.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientApp;
import jclient.action.ActionSource;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.tab.TabModel;

/**
 * The refresh item of the main menu: redraws the window the menu acts on, then every window of
 * the application.
 */
class RefreshAction extends Action2 {
    final ClientApp client;
    final ActionSource<? extends TabModel> tab;

    RefreshAction(ActionGroup group, ClientApp client, ActionSource<? extends TabModel> tab) {
        super(group);
        this.client = client;
        this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        TabModel window = tab.get();
        // When the source yields no window, only the client-wide refresh runs.
        if (window != null) {
            window.refreshFrame();
        }
        client.refresh();
    }
}
