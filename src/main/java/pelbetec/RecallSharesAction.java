/*
 * Trading-mode hotkey that, through dispatchAll, has each selection context run this action on its
 * selection. isEnabledFor enables it only when the primary selection holds something non-empty.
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
 * Recalls the loaned shares of the selected positions. The window's hotkey target carries it out,
 * as for LoanSharesAction.
 */
public class RecallSharesAction extends HotkeyAction implements SelectionFilter {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Recall_Shares";
    /**
     * Shared instance; perform passes the running object itself to runAction.
     */
    public static final RecallSharesAction INSTANCE = new RecallSharesAction();

    public RecallSharesAction() {
        super(actionKey, true, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // The context receives the action object rather than a target method, and runAction
        // carries out the recall for that selection.
        dispatchAll(c, (context, selection) -> context.runAction(this, selection));
    }

    /** Enabled when something is selected. */
    @Override
    public boolean isEnabledFor(SelectionContext context) {
        return SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.NON_EMPTY);
    }
}
