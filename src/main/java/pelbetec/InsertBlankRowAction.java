/*
 * An action keyed Insert_Blank_Row that asks the dispatch target to insert a blank row at the
 * component's selection, in financial data mode.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

/**
 * Inserts a blank row at the selection of a page.
 */
public class InsertBlankRowAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final String actionKey = "Insert_Blank_Row";

    public InsertBlankRowAction() {
        super(actionKey, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        dispatch(c, (target, selection) -> target.insertBlankRow(selection));
    }
}
