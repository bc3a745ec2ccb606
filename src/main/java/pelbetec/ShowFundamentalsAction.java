/*
 * Fundamentals action labelled by LabelKeys.FUNDAMENTALS that does no dispatch of its own and
 * delegates each key press to the IbisBOpenFundamentalsAction.OVERVIEW action, passing on the same
 * app and component. As a selection filter it is enabled for a non-empty primary selection.
 * createAction wraps it in an AlertMenuItem tied to a hotkey manager.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionLookup;

import trader.action.AlertMenuItem;
import trader.common.tag.LabelKeys;

/**
 * Shows the fundamentals of the selected contract, opened at their overview.
 */
public class ShowFundamentalsAction extends HotkeyAction implements SelectionFilter {
    private static final long serialVersionUID = 1L;

    /**
     * One shared instance for callers that need this action as a filter or as a menu source.
     */
    public static final ShowFundamentalsAction INSTANCE = new ShowFundamentalsAction();

    public ShowFundamentalsAction() {
        super(LabelKeys.FUNDAMENTALS, LabelKeys.FUNDAMENTALS, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // Any selection handling happens inside the delegated action, and a HotkeyException it
        // throws propagates unchanged.
        IbisBOpenFundamentalsAction.OVERVIEW.perform(app, c);
    }

    /** Enabled when something is selected. */
    @Override
    public boolean isEnabledFor(SelectionContext context) {
        return SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.NON_EMPTY);
    }

    /** @return a menu action that runs this action, showing the key the hotkey manager binds to it */
    public AlertMenuItem createAction(HotkeyMgr mgr) {
        return new AlertMenuItem(mgr, this);
    }
}
