/*
 * Hotkey handler that creates an order from a non-empty selection. It first copies the selection's
 * source into the action's source holder, and otherwise logs a warning.
 */
package pelbetec;

import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionList;
import pelbetec.selection.SelectionLookup;
import jutils.ArrayUtils;
import trader.common.hotkey.HotkeyTarget;

class CreateOrderHotkeyHandler implements SelectionHotkeyHandler {
    final CreateOrderAction action;

    CreateOrderHotkeyHandler(CreateOrderAction action) {
        this.action = action;
    }

    @Override
    public void applyToSelection(HotkeyTarget hotkeyTarget, SelectionList selection)
            throws HotkeyException {
        boolean flag = HotkeyAction.flag;
        if (!flag && SelectionLookup.matches(selection, SelectionFilter2.NON_EMPTY))
        //the selection is not empty
        {
            // The source is stored before createOrder runs, since createOrder receives this same
            // action object.
            action.getSourceHolder().setSource(selection.getSource());
            hotkeyTarget.createOrder(action, selection.getItems());
            return;
        }

        // Reached when HotkeyAction.flag is set or the selection fails the NON_EMPTY filter.
        ArrayUtils.warn("selection is empty");
    }
}
