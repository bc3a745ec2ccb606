/*
 * Hotkey that asks the component's hotkey target to open the combo dialog for its selection.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

/**
 * Opens the combo dialog for the selection.
 */
public class OpenComboDialogAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Open_Combo_Dialog";

    public OpenComboDialogAction() {
        // Unlike the arbitrage combo action, this needs only financial-data mode, not trading
        // mode.
        super(actionKey, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        dispatch(c, (target, selection) -> target.openComboDialog(selection));
    }
}
