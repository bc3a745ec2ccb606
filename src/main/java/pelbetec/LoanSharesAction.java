/*
 * A trading action that loans the shares of the selected positions by handing every selection to a
 * new LoanSharesHotkeyHandler. As a selection filter, it is enabled only when the primary
 * selection holds something non-empty.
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
 * Loans the shares of the selected positions.
 */
public class LoanSharesAction extends HotkeyAction implements SelectionFilter {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Loan_Shares";
    /**
     * This is a shared instance; the public constructor still allows others.
     */
    public static final LoanSharesAction INSTANCE = new LoanSharesAction();

    public LoanSharesAction() {
        super(actionKey, true, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        dispatchAll(c, new LoanSharesHotkeyHandler(this));
    }

    /** Enabled when something is selected. */
    @Override
    public boolean isEnabledFor(SelectionContext context) {
        return SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.NON_EMPTY);
    }
}
