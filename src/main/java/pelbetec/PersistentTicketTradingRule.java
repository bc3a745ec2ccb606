/*
 * Trading rule whose only task is to open the persistent ticket for the selection it is handed.
 */
package pelbetec;

import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyTarget;

/**
 * Opens the persistent ticket for the selected orders.
 */
final class PersistentTicketTradingRule extends TradingRule {

    @Override
    void open(HotkeyTarget target, SelectionList selection) {
        target.openPersistentTicket(selection);
    }
}
