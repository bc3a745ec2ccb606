/*
 * Selection operation that asks the hotkey context to open DMM guideline entry for the state's
 * ticker.
 */
package pelbetec;

import pelbetec.selection.SelectionOperation;
import pelbetec.selection.SelectionState;

import trader.common.hotkey.HotkeyContext;

/**
 * Opens the DMM guideline entry for the ticker of one selected state.
 */
final class DmmGuidelineOperation implements SelectionOperation {
    final EnterDMMGuidelineAction action;

    DmmGuidelineOperation(EnterDMMGuidelineAction action) {
        this.action = action;
    }

    @Override
    public void execute(HotkeyContext context, SelectionState state) {
        // Non-ticker states are passed over silently, so a mixed selection opens entries only for
        // its tickers.
        if (state.isTicker()) {
            context.enterDmmGuideline(state.getTicker());
        }
    }
}
