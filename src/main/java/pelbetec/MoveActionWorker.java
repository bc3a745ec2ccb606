/*
 * Applies a MoveAction's stored field, direction and tick count to one selected order. The field
 * picks the limit-price, aux-price or size move.
 */
package pelbetec;

import jclient.SelectionModel;

import pelbetec.selection.SelectionGroup;

import trader.common.hotkey.HotkeyProcessor;

/**
 * Steps the field the move action is set to on one selected order.
 */
final class MoveActionWorker implements OrderHotkeyHandler {
    final MoveAction action;

    MoveActionWorker(MoveAction action) {
        this.action = action;
    }

    @Override
    public void applyToItem(HotkeyProcessor hotkeys, SelectionModel selModel, SelectionGroup oList) {
        if (action.m_field == MoveAction.FIELD_LIMIT_PRICE) {
            MoveAction.invokeMoveLimitPrice(action, selModel, action.m_up, action.m_numTicks);
        } else if (action.m_field == MoveAction.FIELD_AUX_PRICE) {
            action.moveAuxPrice(selModel, action.m_up, action.m_numTicks);
        } else {
            MoveAction.invokeMoveSize(action, selModel, action.m_up, action.m_numTicks);
        }
    }
}
