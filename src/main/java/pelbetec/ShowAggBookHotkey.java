/*
 * Selection hotkey handler that asks the hotkey target to show the aggregated book for the whole
 * selection. The stored action is not used here.
 */
package pelbetec;

import pelbetec.selection.SelectionList;
import trader.common.hotkey.HotkeyTarget;

class ShowAggBookHotkey implements SelectionHotkeyHandler
{
    final ShowAggBookAction action;

    ShowAggBookHotkey(ShowAggBookAction action)
    {
        this.action = action;
    }

    /**
     * @see SelectionHotkeyHandler#applyToSelection(HotkeyTarget, SelectionList)
     */
    @Override
    public void applyToSelection(
            HotkeyTarget hotkeys,
            SelectionList selection) throws HotkeyException
    {
        hotkeys.showAggBook(selection);
    }
}
