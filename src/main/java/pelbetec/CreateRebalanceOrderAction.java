/*
 * Hotkey action that turns the current selection in a rebalance window into orders. perform finds
 * the hotkey handler from the caller component, requires it to be a RebalanceWindow, and passes
 * the selection states to its createOrders. isEnabledFor gates the action on the primary selection
 * through RebalanceSelection.canCreateRebalanceOrder, and the action is always visible.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionState;

import ji18n.Language;

import jutils.ArrayUtils;

import trader.common.hotkey.HotkeyHandler;
import trader.rebalance.RebalanceWindow;

public class CreateRebalanceOrderAction extends HotkeyAction implements SelectionFilter {

    private static final long serialVersionUID = 1L;
    public static final String REBALANCE_ORDER_KEY = "Create_Rebalance_Order";

    @Override
    public String getTitle() {
        return Language.getText(REBALANCE_ORDER_KEY);
    }

    public CreateRebalanceOrderAction() {
        // The same key fills both of the first two constructor arguments, and the action is tied
        // to trading mode.
        super(REBALANCE_ORDER_KEY, REBALANCE_ORDER_KEY, ApplicationMode.TRADING);
    }

    @Override
    public void perform(ClientApp ui, Component c) {
        final HotkeyHandler hh = findHotkeyHandler(c);
        if (hh == null) {
        	ArrayUtils.logError("can't find hotkey handler"); return;
        }
        // A handler of any other type is logged and ignored, so the cast below cannot fail.
        if (!(hh instanceof RebalanceWindow)) {
            ArrayUtils.logError("this action could be working with rebalance window only");
            return;
        }
        RebalanceWindow window = (RebalanceWindow) hh;
        SelectionState[] currentSelectionState = getSelectionStates(c);
        // The instanceof test checks the array's runtime type, so a null array, or one created
        // with a different component type, leaves the window untouched and logs nothing.
        if (currentSelectionState instanceof RebalanceSelection[]) {
            RebalanceSelection[] selection = (RebalanceSelection[]) currentSelectionState;
            window.createOrders(selection);
        }
    }

    @Override
    public boolean isEnabledFor(SelectionContext context) {
        Object o = context.getPrimary();
        // Any other primary type, null included, disables the action while it stays visible.
        if (o instanceof RebalanceSelection[]) {
            return RebalanceSelection.canCreateRebalanceOrder((RebalanceSelection[]) context.getPrimary());
        }
        return false;
    }

    @Override
    public boolean isVisibleFor(SelectionContext context) {
        return true;
    }

}
