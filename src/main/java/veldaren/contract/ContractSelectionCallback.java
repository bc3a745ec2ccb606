/*
 * Supplies the selection that a ContractComboBox reports through its own callback. getSelections
 * reads the box's selected item on every call and turns it into at most one contract state.
 * Nothing is cached, so the answer always matches what the box shows at that moment.
 */
package veldaren.contract;

import jclient.Contract2;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionState;

import trader.configuration.data.QuoteElement;

/**
 * The selection of a {@link ContractComboBox} for its ticker menu and hotkeys: the contract it
 * shows, or nothing while it shows a spread or no choice.
 */
class ContractSelectionCallback extends SelectionCallback {

    final ContractComboBox owner;

    ContractSelectionCallback(ContractComboBox owner) {
        // The owner and the CONTRACT_EDITOR context go to the base callback; the owner is also
        // kept here because getSelections reads the box directly.
        super(owner, Context.CONTRACT_EDITOR);
        this.owner = owner;
    }

    @Override
    public SelectionState[] getSelections() {
        Object item = owner.getSelectedItem();
        // A spread, a plain string or no item at all gives an empty array rather than null, so
        // callers can loop over the result without a null check.
        if (!(item instanceof QuoteElement) || !((QuoteElement) item).isContract()) {
            return new SelectionState[0];
        }
        Contract2 contract = ((QuoteElement) item).getContract();
        // Even a contract element can hold no contract; that case also gives an empty array.
        // Otherwise the single state names this callback as its origin.
        return contract == null ? new SelectionState[0] : new SelectionState[] {new SelectionState(contract, null, this)};
    }
}
