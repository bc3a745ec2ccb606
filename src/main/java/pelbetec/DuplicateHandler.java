/*
 * Order handler that passes each selected order to the hotkey processor's duplicateOrder, ignoring
 * the selection group.
 */
package pelbetec;

import jclient.SelectionModel;

import pelbetec.selection.SelectionGroup;

import trader.common.hotkey.HotkeyProcessor;

/**
 * Duplicates the order behind one selected item through the hotkey processor.
 */
final class DuplicateHandler implements OrderHotkeyHandler {
    @Override
    public void applyToItem(HotkeyProcessor hotkeys, SelectionModel selModel, SelectionGroup oList) {
        hotkeys.duplicateOrder(selModel);
    }
}
