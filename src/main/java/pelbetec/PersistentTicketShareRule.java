/*
 * Selection rule that keeps the selected tickers whose security type is STK and opens the
 * persistent ticket for them.
 */
package pelbetec;

import jfix.SecType;

import pelbetec.selection.SelectionState;
import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyTarget;

/**
 * Opens the persistent ticket for the selected share (stock) tickers.
 */
final class PersistentTicketShareRule extends SelectionRule {
    @Override
    boolean accepts(SelectionState state) {
        // isTicker is tested first, so getTicker is called only on states that hold a ticker.
        return state.isTicker() && state.getTicker().getSecType() == SecType.STK;
    }

    @Override
    void open(HotkeyTarget target, SelectionList selection) {
        target.openPersistentTicket(selection);
    }
}
