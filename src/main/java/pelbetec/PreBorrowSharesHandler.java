/*
 * Hotkey handler that forwards the whole selection and its pre-borrow action to the hotkey
 * target's preBorrowShares call.
 */
package pelbetec;

import pelbetec.selection.SelectionList;
import trader.common.hotkey.HotkeyTarget;

class PreBorrowSharesHandler implements SelectionHotkeyHandler {
    final PreBorrowSharesAction action;

    PreBorrowSharesHandler(PreBorrowSharesAction action) {
        this.action = action;
    }

    @Override
    public void applyToSelection(HotkeyTarget hotkeyTarget, SelectionList selection) throws HotkeyException{
        hotkeyTarget.preBorrowShares(action, selection);
    }
}
