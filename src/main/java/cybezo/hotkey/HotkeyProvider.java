/*
 * Lets a chart panel reach the hotkey handler and the selection provider of its window without
 * knowing the window's type.
 */
package cybezo.hotkey;

import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;

/**
 * Gives a chart panel the hotkey handling and the selection of the window that holds it.
 */
public interface HotkeyProvider {
    HotkeyHandler getHotkeyHandler();

    SelectionProvider getSelectionProvider();
}
