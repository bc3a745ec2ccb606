/*
 * Base of the ticket rules that filter the component's selection states with the subclass's
 * accepts test. When at least one state passes and a hotkey target exists, open is called with
 * those states and the component's selection group.
 */
package pelbetec;

import java.awt.Component;

import pelbetec.selection.SelectionList;
import pelbetec.selection.SelectionLookup;
import pelbetec.selection.SelectionState;

import trader.common.hotkey.HotkeyTarget;

/**
 * Opens a ticket for the selected states that pass the rule's test; does nothing when none does.
 */
abstract class SelectionRule implements TicketRule {

    @Override
    public boolean apply(Component c) {
        SelectionState[] states = HotkeyAction.lookupSelectionState(c);
        // Only the states passing accepts go on; for example, two ticker states and one order
        // state under a share-only test leave just the tickers.
        SelectionState[] chosen = SelectionLookup.filter(states, this::accepts);
        HotkeyTarget target = HotkeyAction.findHotkeyTarget(c);
        // Either gap stops here before open is called, and the false result reports that the rule
        // did not apply.
        if (chosen.length == 0 || target == null) {
            return false;
        }
        open(target, new SelectionList(chosen, HotkeyAction.getSelectionGroup(c)));
        return true;
    }

    abstract boolean accepts(SelectionState state);

    abstract void open(HotkeyTarget target, SelectionList selection);
}
