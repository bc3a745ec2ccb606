/*
 * Entry hotkey handler that does not process the entry at once. It wraps the processor and
 * selection state in a SwingHotkeyTask and queues that task on the Swing event thread.
 */
package pelbetec;

import javax.swing.SwingUtilities;

import pelbetec.selection.EntryHotkeyHandler;
import pelbetec.selection.SelectionState;
import trader.common.hotkey.HotkeyProcessor;

final class InvokeLaterHotkey implements EntryHotkeyHandler
{
    @Override
    public void applyToKey(final HotkeyProcessor hotkeys,
        final SelectionState sState)
    {
        Runnable runnable = new SwingHotkeyTask(
                this,
                hotkeys,
                sState);

        SwingUtilities.invokeLater(runnable);
    }
}
