/*
 * Per-item hotkey handler that asks the hotkey processor to lock the given selection item.
 */
package pelbetec;

import jclient.SelectionModel;
import pelbetec.selection.SelectionGroup;
import trader.common.hotkey.HotkeyProcessor;

final class LockedSelectionHandler implements OrderHotkeyHandler {
    @Override
    public void applyToItem(HotkeyProcessor hotkeyTarget, SelectionModel item, SelectionGroup group) {
        hotkeyTarget.lockItem(item);
    }
}
