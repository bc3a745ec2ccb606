/*
 * Menu action bound to one TradingWindow at construction; it copies tickers through that window's
 * onPageTickerEditCopy.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.TradingWindow;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

/**
 * The copy item of the trade actions menu: copies the selected tickers of the window's page.
 */
class CopyMenuAction extends Action2 {
    final TradingWindow client;

    CopyMenuAction(ActionGroup group, TradingWindow client) {
        super(group);
        this.client = client;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The window is fixed when the item is made and is not looked up when the item is chosen.
        client.onPageTickerEditCopy();
    }
}
