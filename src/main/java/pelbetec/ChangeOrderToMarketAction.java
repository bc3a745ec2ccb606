/*
 * Hotkey action that hands a ChangeOrderToMarketHotkeyHandler, built on itself, to the hotkey
 * machinery; the handler can read shouldTransmit from the action.
 */
package pelbetec;

import java.awt.Component;

import jclient.ClientApp;

/**
 * Turns the selected orders into market-to-limit orders; when made to transmit, the changed
 * orders are sent at once.
 */
public class ChangeOrderToMarketAction extends OrderHotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Change_to_market";

    /**
     * Fixed at construction, so one instance always transmits or never does; both behaviours need
     * two instances.
     */
    private final boolean m_transmit;

    public ChangeOrderToMarketAction(boolean transmit) {
        super(actionKey, true);
        m_transmit = transmit;
    }

    /** @return true when the action sends the changed orders */
    static boolean shouldTransmit(ChangeOrderToMarketAction action) {
        return action.m_transmit;
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        runWithHotkeyHandler(c, new ChangeOrderToMarketHotkeyHandler(this));
    }
}
