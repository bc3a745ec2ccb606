/*
 * Order handler that passes each selected order to the hotkey processor's deactivateOrder,
 * ignoring the selection group.
 */
package pelbetec;

import jclient.SelectionModel;

import pelbetec.selection.SelectionGroup;

import trader.common.hotkey.HotkeyProcessor;

/**
 * Deactivates the order behind one selected item through the hotkey processor.
 */
final class DeactivateHandler implements OrderHotkeyHandler {
    @Override
    public void applyToItem(HotkeyProcessor hotkeys, SelectionModel selModel, SelectionGroup oList) {
        // The group argument is not used; each item is handled on its own.
        hotkeys.deactivateOrder(selModel);
    }
}
