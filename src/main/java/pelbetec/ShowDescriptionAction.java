/*
 * Financial-data hotkey action that passes every selected state to a ShowDescriptionHandler
 * through dispatchAll, not just the first one, so each selected contract gets its own description.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

/**
 * Shows the description of the selected contract.
 */
public class ShowDescriptionAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Show_Description";

    public ShowDescriptionAction() {
        super(actionKey, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        dispatchAll(c, new ShowDescriptionHandler()); // each selected contract's description window (ShowDescriptionRunnable)
    }
}
