/*
 * Declares the hotkey handler variant that is applied to one selection state together with its
 * hotkey target.
 */
package pelbetec.selection;

import pelbetec.HotkeyHandlerBase;

import trader.common.hotkey.HotkeyTarget;

/**
 * Handler for hotkeys that act on one selected state.
 */
public interface StateHotkeyHandler extends HotkeyHandlerBase {
    void applyToState(HotkeyTarget hotkeyTarget, SelectionState selection);
}
