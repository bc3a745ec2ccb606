/*
 * Accepts IND ticker selections whose exchange info is flagged; isTicker comes first, so the
 * ticker is non-empty and has details.
 */
package pelbetec.selection;

import jfix.SecType;

final class ExchangeFlagFilter implements SelectionFilter2 {

    @Override
    public boolean accept(SelectionState state) {
        return state.isTicker()
                && state.getTicker().getSecType() == SecType.IND
                && state.getTicker().getDetails().getExchangeInfo().isFlagged();
    }

}
