/*
 * Accepts available SLB selections whose SLB info is present with a quantity above zero;
 * availability, not isTicker, is the first test.
 */
package pelbetec.selection;

import jfix.SecType;

final class PositiveQuantityFilter implements SelectionFilter2 {

    @Override
    public boolean accept(SelectionState state) {
        return state.isAvailable()
                && state.getTicker().getSecType() == SecType.SLB
                && state.getSlbInfo() != null
                && state.getSlbInfo().getQuantity() > 0;
    }
}
