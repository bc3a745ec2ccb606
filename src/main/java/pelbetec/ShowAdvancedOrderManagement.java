/*
 * Hotkey action that brings the activity monitor's window to the front. isAvailable and perform
 * both read the window through the static helper, which gives null when no monitor instance exists
 * or it has no window.
 */
package pelbetec;

import java.awt.Component;
import java.awt.Window;

import feature.activitymonitor.ActivityMonitor;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.LabelKeys;

/**
 * The orders menu's command that brings up the advanced order management: the window of the
 * activity monitor (orders, trades, positions of every account).
 */
// guess: no file says which window "advanced orders" is; the activity monitor manages the orders
public class ShowAdvancedOrderManagement extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final HotkeyAction ACTION = new ShowAdvancedOrderManagement();

    public ShowAdvancedOrderManagement() {
        super(LabelKeys.ADVANCED_ORDERS, true, ApplicationMode.TRADING);
    }

    /** @return true in trading mode once an activity monitor is shown */
    public static boolean isAvailable() {
        // The mode is tested first, so the monitor is looked up only in trading mode.
        return ClientApp.getInstance().getMode().allowsTradingAction() && window() != null;
    }

    private static Window window() {
        ActivityMonitor monitor = ActivityMonitor.instance();
        return monitor == null ? null : monitor.getWindow();
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        Window w = window();
        if (w == null) {
            // With no window there is nothing to show, so the caller receives a HotkeyException
            // instead.
            throw new HotkeyException("no activity monitor is open");
        }
        // The window is made visible first, so a hidden window is shown before toFront raises it
        // above the others.
        w.setVisible(true);
        w.toFront();
    }
}
