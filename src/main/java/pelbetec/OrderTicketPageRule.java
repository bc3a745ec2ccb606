/*
 * Selection rule that keeps the selected states passing SelectionFilter2.TRADING and opens an
 * order ticket for them through the hotkey target.
 */
package pelbetec;

import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionState;
import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyTarget;

/**
 * Opens an order ticket for the tradable tickers selected on a page.
 */
final class OrderTicketPageRule extends SelectionRule {
    @Override
    boolean accepts(SelectionState state) {
        return SelectionFilter2.TRADING.accept(state);
    }

    @Override
    void open(HotkeyTarget target, SelectionList selection) {
        target.openOrderTicket(selection);
    }
}
