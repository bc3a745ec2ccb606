/*
 * Template for ticket rules: apply checks the component and finds its hotkey target. It then hands
 * a SelectionList of the component's selection state and group to the subclass's open.
 */
package pelbetec;

import java.awt.Component;

import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyTarget;

/**
 * Opens a ticket for a component of the kind the rule takes, with whatever is selected in it.
 */
abstract class ComponentRule implements TicketRule {

    @Override
    public boolean apply(Component c) {
        HotkeyTarget target = HotkeyAction.findHotkeyTarget(c);
        // False means the rule did not apply and opened nothing.
        if (c == null || !accepts(c) || target == null) {
            return false;
        }
        open(target, new SelectionList(HotkeyAction.lookupSelectionState(c), HotkeyAction.getSelectionGroup(c)));
        return true;
    }

    abstract boolean accepts(Component c);

    abstract void open(HotkeyTarget target, SelectionList selection);
}
