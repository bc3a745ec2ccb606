package pelbetec;

import pelbetec.selection.SelectionState;
import trader.common.hotkey.HotkeyTarget;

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
    void applyToAll(HotkeyTarget hotkeys,
            SelectionState[] sState) throws HotkeyException;
}
