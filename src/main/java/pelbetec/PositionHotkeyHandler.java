/*
 * Per-item hotkey handler that asks the hotkey processor to show the position for the given
 * selection item.
 */
package pelbetec;

import jclient.SelectionModel;
import pelbetec.selection.SelectionGroup;
import trader.common.hotkey.HotkeyProcessor;

final class PositionHotkeyHandler implements OrderHotkeyHandler {
    @Override
    public void applyToItem(HotkeyProcessor hotkeyTarget, SelectionModel item, SelectionGroup group) {
        hotkeyTarget.showPosition(item);
    }
}
