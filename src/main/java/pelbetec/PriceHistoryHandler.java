package pelbetec;

import jclient.Contract2;
import pelbetec.selection.SelectionList;
import pelbetec.selection.SelectionState;
import trader.common.hotkey.HotkeyTarget;

class PriceHistoryHandler implements SelectionHotkeyHandler {
    final PriceHistoryAction action;

    PriceHistoryHandler(PriceHistoryAction action) {
        this.action = action;
    }

    @Override
    public void applyToSelection(HotkeyTarget hotkeyTarget, SelectionList selection) {
        boolean flag = HotkeyAction.flag;
        Contract2 contract = Contract2.EMPTY;
        // With the flag set no history window opens, even for an empty selection.
        if (flag) {
            return;
        }
        if (!selection.isEmpty())
        //if there is at least one target,
        {
            //get the contract from the first target
            SelectionState firstSelection = selection.get(0);
            // Only the first entry is used. When that entry has a position, the position's
            // contract wins over its own contract.
            contract = firstSelection.hasPosition() ? firstSelection.getPosition().getContract()
                    :
                    firstSelection.getContract();
            contract = Contract2.copy(contract);
        }
        //an empty selection uses the default contract
        PriceHistoryAction.openHistory(contract, selection.getSource());
    }
}
