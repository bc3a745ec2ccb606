/*
 * Order hotkey handler that applies the quote action to the selected model through the hotkey
 * processor and ignores the order group.
 */
package pelbetec;

import jclient.SelectionModel;
import pelbetec.selection.SelectionGroup;
import trader.common.hotkey.HotkeyProcessor;

final class QuoteActionHotkey implements OrderHotkeyHandler
{
    @Override
    public void applyToItem(
            HotkeyProcessor hotkeys,
            SelectionModel selModel,
            SelectionGroup oList)
    {
        hotkeys.applyQuoteAction(selModel);
    }
}
