/*
 * Selection operation that opens CUSIP entry for the state's ticker, handing
 * EnterCusipAction.enterCusip nulls for the two remaining arguments.
 */
package pelbetec;

import pelbetec.selection.SelectionOperation;
import pelbetec.selection.SelectionState;

import trader.common.hotkey.HotkeyContext;

/**
 * Asks for the CUSIP of one selected ticker. The selection has no table model or envelope of its
 * own, so none is passed on.
 */
final class CusipOperation implements SelectionOperation {
    @Override
    public void execute(HotkeyContext context, SelectionState state) {
        // The state is not checked here, so a caller should pair this with a filter such as
        // CusipFilter.
        EnterCusipAction.enterCusip(state.getTicker(), null, null);
    }
}
