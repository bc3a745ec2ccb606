/*
 * Order hotkey handler that replaces the selected model's order through the hotkey processor and
 * ignores the order group.
 */
package pelbetec;

import jclient.SelectionModel;
import pelbetec.selection.SelectionGroup;
import trader.common.hotkey.HotkeyProcessor;

final class ReplaceOrderHotkey implements OrderHotkeyHandler
{
    @Override
    public void applyToItem(
            HotkeyProcessor hotkeys,
            SelectionModel selModel,
            SelectionGroup oList)
    {
        hotkeys.replaceOrder(selModel);
    }
}
