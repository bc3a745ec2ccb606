/*
 * Menu action that forwards every click to the trading window's insert-row handler; the event
 * itself is ignored.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.TradingWindow;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

/**
 * The insert-row item of the trade actions menu: inserts a blank row into the window's page.
 */
class RuntimeFlags2 extends Action2 {
    final TradingWindow client;

    /**
     * The window is fixed at construction, so the item always acts on that one window.
     */
    RuntimeFlags2(ActionGroup group, TradingWindow client) {
        super(group);
        this.client = client;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        client.onInsertRow();
    }
}
