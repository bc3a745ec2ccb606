/*
 * State hotkey handler that moves the showing of a selection's contract onto the Swing event
 * thread. It does this by queuing a DispatchSelectionRunnable with invokeLater.
 */
package pelbetec;

import javax.swing.SwingUtilities;

import pelbetec.selection.SelectionState;
import pelbetec.selection.StateHotkeyHandler;
import trader.common.hotkey.HotkeyTarget;

final class SelectionListener implements StateHotkeyHandler {
    @Override
    public void applyToState(HotkeyTarget hotkeyTarget, SelectionState selection) {
        SwingUtilities.invokeLater(new DispatchSelectionRunnable(this, hotkeyTarget, selection));
    }
}
