package pelbetec;

import pelbetec.selection.SelectionState;
import trader.common.hotkey.HotkeyProcessor;

/**
 * interface for actions on more
 * than 1 hotkey.
 */
public interface KeyArrayHotkeyHandler
{
    /**
     * apply on array of hotkeys.
     * @param sState array to apply.
     */
    void applyToAll(HotkeyProcessor hotkeys,
            SelectionState[] sState) throws HotkeyException;
}
