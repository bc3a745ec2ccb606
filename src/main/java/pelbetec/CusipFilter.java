/*
 * Selection filter that accepts a state only when it is a ticker whose contract reports it needs a
 * CUSIP.
 */
package pelbetec;

import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionState;

/**
 * Passes ticker selections whose contract needs a CUSIP.
 */
final class CusipFilter implements SelectionFilter2 {
    @Override
    public boolean accept(SelectionState state) {
        // The && short-circuits, so getTicker is only read for ticker states.
        return state.isTicker() && state.getTicker().needsCusip();
    }
}
