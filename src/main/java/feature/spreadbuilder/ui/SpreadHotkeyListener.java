/*
 * Hotkey handler that applies one leg action to a selection group. When the target is an
 * OptionChainHotkeyHandler, it converts the action's side to a FIX side and hands over the
 * selection list and group; other targets are ignored.
 */
package feature.spreadbuilder.ui;

import feature.optionchain.ui.OptionChainHotkeyHandler;

import jfix.FixUtils;

import pelbetec.SelectionHotkeyHandler;
import pelbetec.selection.SelectionList;
import pelbetec.selection.SelectionGroup;

import trader.common.hotkey.HotkeyTarget;

class SpreadHotkeyListener implements SelectionHotkeyHandler {
    
    final OptionSpreadHotkeyMgr.LegAction legAction;
    
    final SelectionGroup selection;
    
    SpreadHotkeyListener(OptionSpreadHotkeyMgr.LegAction action, SelectionGroup group) {
        legAction=action;
        selection=group;
    }

    @Override
    public void applyToSelection(HotkeyTarget target, SelectionList context) {
        if(target instanceof OptionChainHotkeyHandler) ((OptionChainHotkeyHandler)target).handleSelection(context,FixUtils.toSide(OptionSpreadHotkeyMgr.LegAction.getSide(legAction)),selection);
    }

}
