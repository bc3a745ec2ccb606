/*
 * Selection filter that accepts every ticker state and rejects all others.
 */
package pelbetec;

import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionState;

/**
 * Dividends are edited for ticker selections.
 */
final class EditDividendsFilter implements SelectionFilter2 {
    @Override
    public boolean accept(SelectionState state) {
        return state.isTicker();
    }
}
