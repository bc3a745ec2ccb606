/*
 * Selection hotkey handler that asks the hotkey target to open the option trader for the whole
 * selection. The stored action is kept but not used when applying.
 */
package pelbetec;

import pelbetec.selection.SelectionList;
import trader.common.hotkey.HotkeyTarget;

class OptionTraderHotkey implements SelectionHotkeyHandler
{
    final OptionTraderAction action;

    OptionTraderHotkey(OptionTraderAction action)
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
        hotkeys.showOptionTrader(selection);
    }
}
