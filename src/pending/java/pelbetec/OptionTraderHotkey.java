package pelbetec;

import pelbetec.selection.SelectionList;
import trader.common.hotkey.HotkeyProcessor;

class OptionTraderHotkey implements SelectionHotkeyHandler
{
    final OptionTraderAction action;

    OptionTraderHotkey(OptionTraderAction action)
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
        // The whole selection is passed on unchanged, with no empty check here.
        hotkeys.showOptionTrader(selection);
    }
}
