/*
 * Hotkey action that deactivates the orders on the active page of an active-order view. It locates
 * both a hotkey handler and an ActiveOrderLocator from the caller window and takes the models of
 * the locator's active page. It then applies DeactivateAction's shared filter and handler to each
 * model, with the caller's selection group.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.SelectionModel;

import pelbetec.selection.SelectionGroup;

import jutils.ArrayUtils;

import trader.action.ActiveOrderLocator;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public class DeactivatePageAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ActionGroup tag = LabelKeys.DEACTIVATE_PAGE;

    @Override
    public String getTitle() {
        return tag.getLabel();
    }

    public DeactivatePageAction() {
        // Unlike DeactivateAllAction, the second argument is a separate description key rather
        // than the tag itself.
        super(tag, LabelKeys.DEACTIVATE_PAGE_DESCRIPTION, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp ui, Component callerWindow) throws HotkeyException {
        HotkeyHandler hh = findHotkeyHandler(callerWindow);
        ActiveOrderLocator tabModel0 = (ActiveOrderLocator) findLocator(ActiveOrderLocator.class, callerWindow);
        // Both lookups are required, and if either is missing the page is left unchanged and an
        // error is logged.
        if (hh == null || tabModel0 == null) {
        	ArrayUtils.logError("can't find hotkey handler or active order locator"); return;
        }
        SelectionGroup selectionGroup = HotkeyAction.getSelectionGroup(callerWindow);
        // Only the models of the page that is active at call time are visited, so other pages keep
        // their orders.
        SelectionModel[] models = tabModel0.getActivePage().getPageModels();
        for (SelectionModel sm : models) {
            if (DeactivateAction.activeOrderFilter.accept(sm)) {
                DeactivateAction.deactivator.applyToItem(hh, sm, selectionGroup);
            }
        }
    }
}
