/*
 * Declares a callback run once per selected state, given the hotkey context to act in.
 */
package pelbetec.selection;

import trader.common.hotkey.HotkeyContext;

/**
 * Work done for one selected state, in the hotkey context of the window it was selected in.
 */
public interface SelectionOperation {
    void execute(HotkeyContext context, SelectionState state);
}
