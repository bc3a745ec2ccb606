package pelbetec;

import pelbetec.selection.SelectionList;
import trader.common.hotkey.HotkeyProcessor;

class ShowAggBookHotkey implements SelectionHotkeyHandler
{
    final ShowAggBookAction action;

    ShowAggBookHotkey(ShowAggBookAction action)
    {
        this.action = action;
    }

    /**
     * @see SelectionHotkeyHandler#applyToSelection(HotkeyProcessor, SelectionList)
     */
    @Override
    public void applyToSelection(
            HotkeyProcessor hotkeys,
            SelectionList selection) throws HotkeyException
    {
        // Passes the whole selection on unchanged, with no empty check here.
        hotkeys.showAggBook(selection);
    }
}
