/*
 * Per-item step of a cancel: orders that cannot be cancelled are skipped, and the order's side
 * decides which of the action's flags must be set.
 */
package pelbetec;

import jclient.SelectionModel;

import pelbetec.selection.SelectionGroup;

import trader.common.hotkey.HotkeyProcessor;

/**
 * Cancels one selected order when it can be cancelled and its side is one the action cancels.
 */
final class CancelOrderHandler implements OrderHotkeyHandler {
    final CancelActionBase action;

    CancelOrderHandler(CancelActionBase action) {
        this.action = action;
    }

    @Override
    public void applyToItem(HotkeyProcessor hotkeys, SelectionModel selModel, SelectionGroup oList) {
        if (!selModel.isCancelable()) {
            return;
        }
        // '1' is buy; any other side code counts as a sell.
        boolean buy = selModel.getSide() == '1';
        if (buy ? action.m_cancelBuys : action.m_cancelSells) {
            hotkeys.cancelOrder(selModel);
        }
    }
}
