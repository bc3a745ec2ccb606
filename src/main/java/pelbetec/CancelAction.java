/*
 * Cancel hotkey action that is enabled when the primary selection holds an order. Each run hands a
 * CancelOrderHandler, built on this action, to the hotkey machinery.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionLookup;

import trader.common.tag.LabelKeys;

/**
 * Cancels the selected orders; the options panel chooses whether buys, sells or both.
 */
public class CancelAction extends CancelActionBase implements SelectionFilter {
    private static final long serialVersionUID = 1L;

    public CancelAction() {
        super(LabelKeys.CANCEL.getKey(), LabelKeys.CANCEL, ApplicationMode.TRADING);
    }

    /** Enabled when an order is selected. */
    @Override
    public boolean isEnabledFor(SelectionContext context) {
        return SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.ORDER);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // The handler reads the action's cancel-buys and cancel-sells flags at each item, so the
        // options panel's current choice applies.
        runWithHotkeyHandler(c, new CancelOrderHandler(this));
    }
}
