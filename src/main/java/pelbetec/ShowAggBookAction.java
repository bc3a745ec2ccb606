/*
 * Hotkey action, available in financial-data mode, that hands the invoking component's selection
 * to a ShowAggBookHotkey through dispatch. It also serves as a selection filter that is enabled
 * only while some item of the primary selection is non-empty. INSTANCE is one shared object that
 * can fill both roles.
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
 * Shows the aggregated book for the selection.
 */
public class ShowAggBookAction extends HotkeyAction implements SelectionFilter {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Show_Agg_Book";
    public static final ShowAggBookAction INSTANCE = new ShowAggBookAction();

    public ShowAggBookAction() {
        super(actionKey, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // A new handler is built on every key press and is given this action; dispatch supplies
        // the selection of c.
        dispatch(c, new ShowAggBookHotkey(this));
    }

    /** Enabled when something is selected. */
    @Override
    public boolean isEnabledFor(SelectionContext context) {
        return SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.NON_EMPTY);
    }
}
