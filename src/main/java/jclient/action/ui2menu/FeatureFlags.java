/*
 * Menu action that sends a cancel with no tag to the active window when that window is a
 * TradingWindow.
 */
package jclient.action.ui2menu;

import java.awt.Window;
import java.awt.event.ActionEvent;

import jclient.CancelEvent;
import jclient.CancelSource;
import jclient.ClientApp;
import jclient.TradingWindow;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

/**
 * The cancel item of the trade actions menu: cancels the orders selected in the page of the
 * trading window the menu is used in (the active window). The cancel carries no tag: it is
 * neither a cut nor a blotter cancel.
 */
class FeatureFlags extends Action2 {

    FeatureFlags(ActionGroup group) {
        super(group);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The window is looked up when the item is chosen, not bound at construction; any other
        // active window, or none, makes the item do nothing.
        Window window = ClientApp.getActiveWindow();
        if (window instanceof TradingWindow) {
            ((TradingWindow) window).onCancel(new CancelEvent(event, (CancelSource.CancelTag) null));
        }
    }
}
