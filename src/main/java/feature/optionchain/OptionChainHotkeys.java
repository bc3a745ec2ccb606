/*
 * Table hotkey handler for the chain table. Outside legacy mode and while a spread builder is
 * linked, it answers with that builder's hotkey manager; otherwise it answers with the manager
 * TableHotkeyHandler returns.
 */
package feature.optionchain;

import pelbetec.HotkeyMgr;

import jtable.basic.GridTable;

import trader.common.hotkey.TableHotkeyHandler;

class OptionChainHotkeys extends TableHotkeyHandler {

    final OptionChainController controller;
    
    OptionChainHotkeys(OptionChainController controller, HotkeyMgr hotkeys, GridTable table) {
        super(hotkeys, table);
        this.controller = controller;
    }

    @Override
    protected HotkeyMgr getHotkeyMgr() {
        if (!OptionChainController.legacyMode) {
            if (OptionChainController.getSpreadBuilderOf(controller) != null) {
                return OptionChainController.getSpreadBuilderOf(controller).getHotkeyManager();
            }
        }
        return super.getHotkeyMgr();
    }

}
