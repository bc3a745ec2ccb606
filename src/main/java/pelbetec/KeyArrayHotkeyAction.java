package pelbetec;

import jclient.Contract2;
import pelbetec.selection.SelectionState;
import belvalio.NamedDefaultKey;

/**
 * Passes the key and contract of the first selected entry
 * to the named-default handling, or nulls when nothing is selected.
 */
final class KeyArrayHotkeyAction implements KeyArrayHotkeyHandler
{
    private KeyArrayHotkeyAction()
    {
    }

    @Override
    public void applyToAll(trader.common.hotkey.HotkeyTarget hotkeys,
            SelectionState[] selectionState) throws HotkeyException
    {
        // Only the first selected entry is used; any others are ignored.
        if (selectionState.length > 0)
        {
            feature.namedef.NamedDefaults.apply(
                    selectionState[0].getHotkey(),
                    selectionState[0].getTicker());
        }
        else
        {
            // The casts choose the (NamedDefaultKey, Contract2) overload for the null arguments.
            feature.namedef.NamedDefaults.apply((NamedDefaultKey) null, (Contract2) null);
        }
    }
}
