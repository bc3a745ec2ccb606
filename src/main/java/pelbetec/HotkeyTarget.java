/*
 * A component that hands out the hotkey handler whose hotkeys apply to it.
 */
package pelbetec;

import trader.common.hotkey.HotkeyHandler;

/**
 * A component that hotkeys act on: it hands out the hotkey handler that runs them.
 */
public interface HotkeyTarget {
    HotkeyHandler getHotkeyHandler();
}
