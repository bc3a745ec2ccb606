/*
 * Accepts SLB ticker selections whose SLB info is present and whose quantity is set according to
 * ArrayUtils.isSet and below zero; for example, -5 passes while 0 or 5 do not.
 */
package pelbetec.selection;

import jfix.SecType;

import jutils.ArrayUtils;

final class NonZeroCountFilter implements SelectionFilter2 {

    @Override
    public boolean accept(SelectionState state) {
        return state.isTicker()
                && state.getTicker().getSecType() == SecType.SLB
                && state.getSlbInfo() != null
                && ArrayUtils.isSet(state.getSlbInfo().getQuantity())
                && state.getSlbInfo().getQuantity() < 0;
    }
}
