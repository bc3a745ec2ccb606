/*
 * Financial-data action that dispatches to a TimeSalesHotkey given both this action and the
 * invoking component. Enablement, isQuoteSelection and the shared INSTANCE all rest on the same
 * check: some item of the primary selection is non-empty.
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

/**
 * Opens time and sales for the first selected ticker or order.
 */
public class TimeAndSalesAction extends HotkeyAction implements SelectionFilter {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Show_Time_And_Sales";
    public static final TimeAndSalesAction INSTANCE = new TimeAndSalesAction();

    public TimeAndSalesAction() {
        super(actionKey, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        // The handler gets the component itself as well as the selection that dispatch supplies,
        // and a new handler is built on every key press.
        dispatch(c, new TimeSalesHotkey(this, c));
    }

    /** Enabled when something is selected. */
    @Override
    public boolean isEnabledFor(SelectionContext context) {
        return SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.NON_EMPTY);
    }

    /** @return true when a ticker or an order is selected */
    public static boolean isQuoteSelection(SelectionContext context) {
        // A static form of the check, usable without an instance, so callers can test a context
        // before any action exists.
        return SelectionLookup.anyMatch(context.getPrimary(), SelectionFilter2.NON_EMPTY);
    }

    /** @return a menu action that runs this action, showing the key the hotkey manager binds to it */
    public AlertMenuItem createAction(HotkeyMgr mgr) {
        // Each call builds a new menu item bound to the given manager.
        return new AlertMenuItem(mgr, this);
    }
}
