/*
 * Component rule that applies when HotkeyAction finds a selection callback for the component, then
 * opens the persistent ticket for the given selection.
 */
package pelbetec;

import java.awt.Component;
import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyTarget;

/**
 * Opens the persistent ticket for a page, with whatever is selected on it.
 */
final class PersistentTicketPageRule extends ComponentRule {
    @Override
    boolean accepts(Component c) {
        return HotkeyAction.findSelectionCallback(c) != null;
    }

    @Override
    void open(HotkeyTarget target, SelectionList selection) {
        target.openPersistentTicket(selection);
    }
}
