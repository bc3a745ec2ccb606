/*
 * Handler contract for commands that act on a window group as a whole, given the hotkey target.
 */
package pelbetec;

import pelbetec.selection.SelectionGroup;

import trader.common.hotkey.HotkeyTarget;

/**
 * Handler for hotkeys that act on the selection group of a window rather than on its items.
 */
interface GroupHotkeyHandler extends HotkeyHandlerBase {
    void applyToGroup(HotkeyTarget hotkeyTarget, SelectionGroup group);
}
