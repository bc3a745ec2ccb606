/*
 * Trading-mode action that sends all selected states through dispatchAll to a ToggleWizardHotkey,
 * which also receives the invoking component. It is enabled only while the primary selection has a
 * non-empty item, and INSTANCE offers one shared object.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionLookup;

/**
 * Switches the order wizard on or off for the selection.
 */
public class ToggleOrderWizardAction extends HotkeyAction implements SelectionFilter {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Toggle_Order_Wizard";
    public static final ToggleOrderWizardAction INSTANCE = new ToggleOrderWizardAction();

    public ToggleOrderWizardAction() {
        super(actionKey, true, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // Each key press builds its own handler, and dispatchAll gives it every selected state.
        dispatchAll(c, new ToggleWizardHotkey(this, c));
    }

    /** Enabled when something is selected. */
    @Override
    public boolean isEnabledFor(SelectionContext context) {
        return SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.NON_EMPTY);
    }
}
