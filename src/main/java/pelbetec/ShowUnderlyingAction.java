/*
 * Financial-data action that looks up the contract selected in the invoking component and asks the
 * current page model to show its underlying. How the row is placed is left to the page.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;

import pelbetec.selection.SelectionLookup;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

/**
 * Shows the underlying of the selected contract as a temporary row at the end of the current
 * page (the ticker menu offers it while the page has no such row yet).
 */
public class ShowUnderlyingAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    /**
     * Passed as both constructor arguments, as the label-keyed actions here do with their key.
     */
    private static final ActionGroup LABEL = LabelKeys.UNDERLYING;

    /** Makes the menu items that run this action. */
    public static final HotkeyItemFactory ITEM_FACTORY = new HotkeyItemFactory(ShowUnderlyingAction::new);

    public ShowUnderlyingAction() {
        super(LABEL, LABEL, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(ClientApp app, Component c) throws HotkeyException {
        PageTableModel page = app.getPageModel();
        Contract2 contract = SelectionLookup.forComponent(c);
        // A missing page or an empty contract ends the call without throwing, so the key press
        // then does nothing.
        if (page != null && !Contract2.isEmpty(contract)) {
            page.showUnderlying(contract);
        }
    }
}
