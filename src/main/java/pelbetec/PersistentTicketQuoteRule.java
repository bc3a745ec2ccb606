/*
 * Component rule that applies only inside the hotkey menu, then opens the persistent ticket for
 * the selection passed in.
 */
package pelbetec;

import java.awt.Component;
import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyTarget;

/**
 * Opens the persistent ticket from the hotkey menu for the quote selected where the menu was opened.
 */
final class PersistentTicketQuoteRule extends ComponentRule {
    @Override
    boolean accepts(Component c) {
        return HotkeyMenu.isInsideHotkeyMenu(c);
    }

    @Override
    void open(HotkeyTarget target, SelectionList selection) {
        target.openPersistentTicket(selection);
    }
}
