/*
 * Acts as both the selection source and the selection handler for a ContractComboBox. Both roles
 * call shownContract, which reads the box's selected item each time. getSelections wraps that item
 * in at most one state for whichever callback asks. onSelection passes the same contract to the
 * box's ticker menu, so the menu and the hotkeys always agree on the contract.
 */
package veldaren.contract;

import jclient.Contract2;
import jclient.popup.TickerPopupMenu;

import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionHandler;
import pelbetec.selection.SelectionSource;
import pelbetec.selection.SelectionState;

import trader.configuration.data.QuoteElement;

/**
 * The selection source behind a {@link ContractComboBox}'s ticker menu: its selection is the
 * contract the box shows. A change of the selection brings the menu up to date for it.
 */
class ContractSelectionHandler implements SelectionHandler, SelectionSource {

    final ContractComboBox owner;

    ContractSelectionHandler(ContractComboBox owner) {
        this.owner = owner;
    }

    /** Its selection, asked for by the hotkeys and menus without a callback of their own. */
    @Override
    public SelectionProvider getSelectionProvider() {
        // Each call builds a new callback whose source is this handler, so the provider never
        // holds on to an earlier request.
        return () -> getSelections(new SelectionCallback(this));
    }

    @Override
    public SelectionState[] getSelections(SelectionCallback callback) {
        Contract2 contract = shownContract();
        // No contract gives an empty array; otherwise there is one state, tied to the callback
        // that was passed in.
        return contract == null ? new SelectionState[0] : new SelectionState[] {new SelectionState(contract, null, callback)};
    }

    @Override
    public void onSelection(SelectionContext context) {
        // The menu is looked up on each selection rather than stored, because the box may not have
        // one.
        TickerPopupMenu menu = ContractComboBox.popupMenuOf(owner);
        Contract2 contract = shownContract();
        // When the box shows a spread or has no choice, shownContract is null, and the menu keeps
        // whatever it showed before.
        if (menu != null && contract != null) {
            menu.refreshForSelection(contract);
        }
    }

    private Contract2 shownContract() {
        Object item = owner.getSelectedItem();
        // Only a QuoteElement flagged as a contract yields its contract; every other item maps to
        // null.
        return item instanceof QuoteElement && ((QuoteElement) item).isContract() ? ((QuoteElement) item).getContract() : null;
    }
}
