/*
 * Trading-mode action whose lambda passes the dispatched selection to the target's transmitAll.
 * Which orders count as not yet transmitted is decided there, not here.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

/**
 * Transmits all orders of the window that are not transmitted yet.
 */
public class TransmitAllAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Transmit_All";

    public TransmitAllAction() {
        super(actionKey, true, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        dispatch(c, (target, selection) -> target.transmitAll(selection));
    }
}
