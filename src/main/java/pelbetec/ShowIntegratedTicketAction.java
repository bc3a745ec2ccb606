/*
 * Trading-mode action that passes the component's selection to an IntegratedTicketHotkeyHandler
 * built around this action.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.LabelKeys;

/**
 * Opens the integrated stock window for the selection.
 */
public class ShowIntegratedTicketAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public ShowIntegratedTicketAction() {
        super(LabelKeys.INTEGRATED_STOCK_WINDOW, LabelKeys.INTEGRATED_STOCK_WINDOW, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // A new handler is made on every call, so no handler state carries over between key
        // presses.
        dispatch(c, new IntegratedTicketHotkeyHandler(this));
    }
}
