/*
 * Entry hotkey handler that shows the window manager's entry window for the ticker of the selected
 * state.
 */
package pelbetec;

import pelbetec.selection.EntryHotkeyHandler;
import pelbetec.selection.SelectionState;
import trader.common.hotkey.HotkeyProcessor;

final class ShowEntryHotkey implements EntryHotkeyHandler
{
    @Override
    public void applyToKey(HotkeyProcessor hotkeys,
            SelectionState sState)
    {
        hotkeys.getClient().getWindowManager().getEntryWindow().show(sState.getTicker());
    }
}
