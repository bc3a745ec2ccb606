/*
 * Trading rule whose only task is to open an order ticket for the selection it is handed.
 */
package pelbetec;

import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyTarget;

/**
 * Opens an order ticket for the selected orders.
 */
final class OrderTicketTradingRule extends TradingRule {

    @Override
    void open(HotkeyTarget target, SelectionList selection) {
        target.openOrderTicket(selection);
    }
}
