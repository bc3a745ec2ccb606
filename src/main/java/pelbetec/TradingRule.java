/*
 * Base class for ticket rules. It filters the component's selection down to orders and finds the
 * hotkey target; only when both exist does it hand subclasses a SelectionList of those orders
 * together with the component's selection group.
 */
package pelbetec;

import java.awt.Component;

import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionList;
import pelbetec.selection.SelectionLookup;
import pelbetec.selection.SelectionState;

import trader.common.hotkey.HotkeyTarget;

/**
 * Opens a ticket for the orders selected in the component; does nothing without a selected order.
 */
abstract class TradingRule implements TicketRule {

    @Override
    public boolean apply(Component c) {
        SelectionState[] orders = SelectionLookup.filter(HotkeyAction.lookupSelectionState(c), SelectionFilter2.ORDER);
        HotkeyTarget target = HotkeyAction.findHotkeyTarget(c);
        // No selected order or no target returns false without calling open, so the caller can
        // offer the component to another rule.
        if (orders.length == 0 || target == null) {
            return false;
        }
        open(target, new SelectionList(orders, HotkeyAction.getSelectionGroup(c)));
        return true;
    }

    abstract void open(HotkeyTarget target, SelectionList selection);
}
