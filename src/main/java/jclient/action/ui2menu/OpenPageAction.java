/*
 * Action that, when performed, first calls TradeActionsMenu.applySettings2 with the client and tab
 * model, then applySettings with the trade action selector type.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import feature.selector.IconRegistry;

import jclient.ClientApp;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.tab.TabModel;

final class OpenPageAction extends Action2 {
    final ClientApp client;
    final TabModel tabModel;

    OpenPageAction(ActionGroup group, ClientApp client, TabModel tabModel) {
        super(group);
        this.client = client;
        this.tabModel = tabModel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        TradeActionsMenu.applySettings2(client, tabModel);
        TradeActionsMenu.applySettings(client, IconRegistry.TRADE_ACTION);
    }
}
