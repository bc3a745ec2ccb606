/*
 * Order hotkey handler that clears the selected model's order through the hotkey processor and
 * ignores the order group.
 */
package pelbetec;

import jclient.SelectionModel;
import pelbetec.selection.SelectionGroup;
import trader.common.hotkey.HotkeyProcessor;

final class ClearOrderHotkey implements OrderHotkeyHandler
{
    @Override
    public void applyToItem(
            HotkeyProcessor hotkeys,
            SelectionModel selModel,
            SelectionGroup oList)
    {
        hotkeys.clearOrder(selModel);
    }
}
