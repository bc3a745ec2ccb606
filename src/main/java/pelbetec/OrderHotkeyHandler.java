package pelbetec;

import jclient.SelectionModel;
import pelbetec.selection.SelectionGroup;
import trader.common.hotkey.HotkeyProcessor;

/**
 * hotkey handler for order selection model.
 */
public interface OrderHotkeyHandler extends HotkeyHandlerBase
{
    /**
     * apply hotkey on a single item.
     * @param selModel to apply.
     * @param oList group of orders.
     */
    void applyToItem(
            HotkeyProcessor hotkeys,
            SelectionModel selModel,
            SelectionGroup oList);
}
