/*
 * Accepts a selection state only when it is a ticker whose ticker type is active; the && skips
 * getTicker for non-tickers.
 */
package pelbetec;

import pelbetec.selection.SelectionFilter2;
import pelbetec.selection.SelectionState;

final class SelectionFilter implements SelectionFilter2 {
        
    
    @Override
    public boolean   accept(SelectionState state) {
        boolean b = state.isTicker() &&
        state.getTicker().getTickerType().isActive();
        return b;
    }
    
}
