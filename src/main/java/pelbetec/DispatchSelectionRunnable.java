/*
 * Deferred task that asks the hotkey target to show the contract of one selection state.
 * SelectionListener builds this task and queues it on the Swing event thread.
 */
package pelbetec;

import pelbetec.selection.SelectionState;
import trader.common.hotkey.HotkeyTarget;

class DispatchSelectionRunnable implements Runnable {
    final HotkeyTarget target;
    final SelectionState selection;
    final SelectionListener listener;

    DispatchSelectionRunnable(SelectionListener listener,
            HotkeyTarget target,
            SelectionState selection) {
        this.listener = listener;
        this.target = target;
        this.selection = selection;
    }

    @Override
    public void run() {
        target.showContract(selection.getContract());
    }
}
