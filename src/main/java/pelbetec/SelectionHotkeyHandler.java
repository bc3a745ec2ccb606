package pelbetec;

import pelbetec.selection.SelectionList;

/**
 * Handler for hotkeys that act on the whole selection at once.
 */
public interface SelectionHotkeyHandler
{
    /**
     * apply hotkey on selection
     * @param oList selection to apply.
     */
    void applyToSelection(
            trader.common.hotkey.HotkeyTarget hotkeys,
            SelectionList oList) throws HotkeyException;
}
