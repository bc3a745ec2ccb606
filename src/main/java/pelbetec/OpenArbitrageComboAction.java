/*
 * Trading-mode hotkey that asks the component's hotkey target to open the arbitrage combo page for
 * its selection.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

/**
 * Opens the arbitrage combo page for the selection.
 */
public class OpenArbitrageComboAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Open_Arbitrage_Combo";

    public OpenArbitrageComboAction() {
        super(actionKey, true, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // This class only chooses which target method runs; the target does the opening.
        dispatch(c, (target, selection) -> target.openArbitrageCombo(selection));
    }
}
