/*
 * Hotkey callback that receives a whole selection group in one call instead of item by item.
 */
package jclient;

import pelbetec.selection.SelectionGroup;

/**
 * A hotkey target that takes a whole selected group at once (a window that reports on the
 * selection), rather than one item after another.
 */
public interface ReportingHotkeyTarget {

    void handleGroup(SelectionGroup group);
}
