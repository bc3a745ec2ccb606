/*
 * Menu action bound to one TradingWindow at construction; it pastes tickers through that window's
 * onPageTickerEditPaste.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.TradingWindow;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

/**
 * The paste item of the trade actions menu: pastes the copied tickers into the window's page.
 */
class PasteMenuAction extends Action2 {
    final TradingWindow client;

    PasteMenuAction(ActionGroup group, TradingWindow client) {
        super(group);
        this.client = client;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The window is fixed when the item is made, not looked up when it is chosen.
        client.onPageTickerEditPaste();
    }
}
