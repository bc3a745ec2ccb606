/*
 * A selection operation that opens the model editor through the hotkey context for one selected
 * state. States that are not tickers are skipped.
 */
package pelbetec;

import pelbetec.selection.SelectionOperation;
import pelbetec.selection.SelectionState;

import trader.common.hotkey.HotkeyContext;

/**
 * Opens the model editor for the ticker of one selected state.
 */
final class ModelEditor implements SelectionOperation {
    final EditModelAction action;

    ModelEditor(EditModelAction action) {
        this.action = action;
    }

    @Override
    public void execute(HotkeyContext context, SelectionState state) {
        if (state.isTicker()) {
            context.editModel(state.getTicker());
        }
    }
}
