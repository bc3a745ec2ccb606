/*
 * Runnable queued on the Swing event thread by InvokeLaterHotkey. When run, it hands the captured
 * selection state to the processor's processEntry; the owner reference is stored but not used.
 */
package pelbetec;

import pelbetec.selection.SelectionState;
import trader.common.hotkey.HotkeyProcessor;

class SwingHotkeyTask implements Runnable
{
    final HotkeyProcessor hotkeys;
    final SelectionState sState;
    final InvokeLaterHotkey owner;

    SwingHotkeyTask(
            InvokeLaterHotkey owner,
            HotkeyProcessor hotkeys,
            SelectionState sState)
    {
        this.owner = owner;
        this.hotkeys = hotkeys;
        this.sState = sState;
    }

    @Override
    public void run()
    {
        hotkeys.processEntry(sState);
    }
}
