/*
 * Selection hotkey handler dispatched by ShowOptionChainAction.launch; applying it to a selection
 * asks the hotkey target to open an option chain for that selection list.
 */
package feature.optionchain;

import pelbetec.HotkeyException;
import pelbetec.SelectionHotkeyHandler;
import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyTarget;

class OptionChainHotkeyHandler implements SelectionHotkeyHandler {

    final ShowOptionChainAction action;

    OptionChainHotkeyHandler(ShowOptionChainAction action) {
        this.action = action;
    }

    @Override
    public void applyToSelection(HotkeyTarget control, SelectionList dc) throws HotkeyException {
        control.openOptionChain(dc);
    }

}
