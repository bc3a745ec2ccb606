/*
 * Contract hotkey handler that acts only on contracts not reported closed. Closed contracts are
 * skipped silently, and the group is never used.
 */
package pelbetec;

import jclient.Contract2;
import pelbetec.selection.SelectionGroup;
import trader.common.hotkey.HotkeyProcessor;

final class RowHotkeyWhenActive implements ContractHotkeyHandler
{
    @Override
    public void applyToRow(
            HotkeyProcessor hotkeys,
            Contract2 contract,
            SelectionGroup oList)
    {
        if (!contract.isClosed())
        {
            hotkeys.applyToOpenContract(contract);
        }
    }
}
