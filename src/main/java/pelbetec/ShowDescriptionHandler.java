/*
 * Receives the whole selection array at once and queues one ShowDescriptionRunnable per state with
 * invokeLater, so each window is built on the event dispatch thread in selection order.
 */
package pelbetec;

import javax.swing.SwingUtilities;

import pelbetec.selection.SelectionState;

import trader.common.hotkey.HotkeyTarget;

/**
 * Shows, on the event thread, the description of each selected state in the description window
 * of its window group.
 */
class ShowDescriptionHandler implements KeyArrayHotkeyHandler {

    @Override
    public void applyToAll(HotkeyTarget hotkeys, SelectionState[] states) {
        // An empty array queues nothing and opens no window.
        for (SelectionState state : states) {
            SwingUtilities.invokeLater(new ShowDescriptionRunnable(this, state, hotkeys));
        }
    }
}
