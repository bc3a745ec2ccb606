/*
 * Contract hotkey handler that applies the hotkey to the row's contract through the processor,
 * whatever the contract's state.
 */
package pelbetec;

import jclient.Contract2;
import pelbetec.selection.SelectionGroup;
import trader.common.hotkey.HotkeyProcessor;

final class RowHotkeyAction implements ContractHotkeyHandler
{
    @Override
    public void applyToRow(
            HotkeyProcessor hotkeys,
            Contract2 contract,
            SelectionGroup oList)
    {
        hotkeys.applyToContract(contract);
    }
}
