/*
 * Key array hotkey handler that asks the target to toggle the order wizard for all selected states
 * and passes along the stored component. The stored action is not used.
 */
package pelbetec;

import java.awt.Component;

import pelbetec.selection.SelectionState;
import trader.common.hotkey.HotkeyTarget;

class ToggleWizardHotkey implements KeyArrayHotkeyHandler
{
    final ToggleOrderWizardAction action;
    final Component component;

    ToggleWizardHotkey(
            ToggleOrderWizardAction action,
            Component component)
    {
        this.action = action;
        this.component = component;
    }
    
    @Override
    public void applyToAll(HotkeyTarget hotkeys,
            SelectionState[] sState) throws HotkeyException
    {
        hotkeys.toggleOrderWizard(sState, component);
    }
}
