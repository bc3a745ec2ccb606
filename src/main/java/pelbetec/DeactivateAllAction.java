/*
 * Hotkey action that deactivates every order in the application's order book, not just the
 * selected ones. It needs a hotkey handler from the caller window. It then walks all models from
 * the order book and runs DeactivateAction's shared handler on each one that the shared filter
 * accepts, passing along the caller's selection group.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.SelectionModel;

import pelbetec.selection.SelectionGroup;

import jutils.ArrayUtils;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public class DeactivateAllAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final ActionGroup tag = LabelKeys.DEACTIVATE_ALL;

    @Override
    public String getTitle() {
        return tag.getLabel();
    }

    public DeactivateAllAction() {
        super(tag, LabelKeys.DEACTIVATE_ALL, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp ui, Component callerWindow) throws HotkeyException {
        HotkeyHandler hh = findHotkeyHandler(callerWindow);
        // Without a handler nothing is deactivated and only an error is logged.
        if (hh == null) {
        	ArrayUtils.logError("can't find hotkey handler"); return;
        }
        SelectionGroup selectionGroup = HotkeyAction.getSelectionGroup(callerWindow);
        SelectionModel[] models = ui.getOrderBook().getAllModels();
        for (SelectionModel sm : models) {
            // Orders the filter rejects are skipped, so only deactivatable ones reach the handler.
            if (DeactivateAction.activeOrderFilter.accept(sm)) {
                DeactivateAction.deactivator.applyToItem(hh, sm, selectionGroup);
            }
        }
    }
}
