/*
 * A sparse-table listener that receives the focused row item together with the hotkey event.
 */
package veldaren.table.sparse;

import jclient.RowItem;

import pelbetec.HotkeyEvent;

/**
 * Told of a hotkey pressed while a row of a sparse table has the focus.
 */
public interface SparseHotkeyListener extends SparseTableListener {

    void onHotkey(RowItem row, HotkeyEvent event);
}
