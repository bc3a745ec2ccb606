/*
 * Hotkey handler that opens the book trader by passing the whole selection list to the hotkey
 * target.
 */
package pelbetec;

import pelbetec.selection.SelectionList;
import trader.common.hotkey.HotkeyTarget;

class BookTraderHandler implements SelectionHotkeyHandler {
    final BookTraderAction action;

    BookTraderHandler(BookTraderAction action) {
        this.action = action;
    }

    @Override
    public void applyToSelection(HotkeyTarget hotkeyTarget, SelectionList selection) throws HotkeyException {
        hotkeyTarget.openBookTrader(selection);
    }
}
