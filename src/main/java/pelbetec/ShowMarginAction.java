/*
 * Trading-mode action that sends every selected state through dispatchAll to a
 * MarginHotkeyHandler. As a selection filter it is enabled only while the primary selection has a
 * non-empty item. INSTANCE offers one shared object for both roles.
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
 * Opens an order ticket for the first selected ticker to show its margin.
 */
public class ShowMarginAction extends HotkeyAction implements SelectionFilter {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Show_Margin";
    public static final ShowMarginAction INSTANCE = new ShowMarginAction();

    public ShowMarginAction() {
        super(actionKey, true, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // The handler gets all the selected states through dispatchAll, not only the first, so
        // picking the first ticker is left to the handler.
        dispatchAll(c, new MarginHotkeyHandler(this));
    }

    /** Enabled when something is selected. */
    @Override
    public boolean isEnabledFor(SelectionContext context) {
        return SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.NON_EMPTY);
    }
}
