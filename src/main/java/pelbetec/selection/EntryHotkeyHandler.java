/*
 * A hotkey handler base that is also handed the hotkey processor together with the state of the
 * one selected entry.
 */
package pelbetec.selection;

import pelbetec.HotkeyHandlerBase;

import trader.common.hotkey.HotkeyProcessor;

/**
 * Handler for hotkeys that act on one selected entry.
 */
public interface EntryHotkeyHandler extends HotkeyHandlerBase {
    void applyToKey(HotkeyProcessor hotkeys, SelectionState sState);
}
