/*
 * Trading-mode hotkey that has every selection context, reached through dispatchAll, run this
 * action on its selection. It is enabled whenever the primary selection contains anything
 * non-empty.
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
 * Asks for a new rate on the loans of the selected positions. The window's hotkey target carries
 * it out, as for LoanSharesAction.
 */
public class RerateAction extends HotkeyAction implements SelectionFilter {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Rerate";
    /**
     * Shared instance; perform hands the running object to runAction, so a context receives the
     * action itself.
     */
    public static final RerateAction INSTANCE = new RerateAction();

    public RerateAction() {
        super(actionKey, true, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // No target method is named here; each context's runAction decides how this action is
        // applied to its selection.
        dispatchAll(c, (context, selection) -> context.runAction(this, selection));
    }

    /** Enabled when something is selected. */
    @Override
    public boolean isEnabledFor(SelectionContext context) {
        return SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.NON_EMPTY);
    }
}
