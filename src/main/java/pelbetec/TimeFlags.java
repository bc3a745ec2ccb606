/*
 * Order handler applied per selected item. It ignores the selection group and passes only the
 * selection model to the processor's addAutoStop.
 */
package pelbetec;

import jclient.SelectionModel;

import pelbetec.selection.SelectionGroup;

import trader.common.hotkey.HotkeyProcessor;

/**
 * Adds an auto stop order to the order behind one selected item through the hotkey processor.
 */
final class TimeFlags implements OrderHotkeyHandler {
    @Override
    public void applyToItem(HotkeyProcessor hotkeys, SelectionModel selModel, SelectionGroup oList) {
        hotkeys.addAutoStop(selModel);
    }
}
