/*
 * Trading-mode hotkey that passes every selection context, through dispatchAll, to a
 * ReverseActionExecutor holding this action. canRun and isEnabledFor share one test: the primary
 * selection must contain a tradable ticker.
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
 * Reverses the positions of the selected tickers. The window the selection belongs to carries the
 * reversal out (ReverseActionExecutor hands it the action with the selection).
 */
public class ReversePositionAction extends HotkeyAction implements SelectionFilter {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Reverse_Position";
    public static final ReversePositionAction INSTANCE = new ReversePositionAction();

    public ReversePositionAction() {
        super(actionKey, true, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // A new executor is made per run; it holds this action so that it can hand it on with each
        // selection.
        dispatchAll(c, new ReverseActionExecutor(this));
    }

    /** A reversal runs on tradable tickers. */
    boolean canRun(SelectionContext context) {
        // Uses the TRADING filter rather than NON_EMPTY, so a selection made only of non-tradable
        // items leaves the action disabled.
        return SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.TRADING);
    }

    @Override
    public boolean isEnabledFor(SelectionContext context) {
        // Delegates to canRun, so the enabled state and canRun cannot disagree.
        return canRun(context);
    }
}
