/*
 * Hotkey action that deactivates orders found from the caller window. applyToOrders runs the
 * shared DeactivateHandler on each order that the shared DeactivatableOrderFilter accepts.
 */
package pelbetec;

import java.awt.Component;

import jclient.ActiveOrderFilter;
import jclient.ClientApp;

import trader.common.tag.LabelKeys;

public class DeactivateAction extends OrderHotkeyAction {
    private static final long serialVersionUID = 1L;
    /**
     * Both fields are public statics shared with DeactivateAllAction and DeactivatePageAction, so
     * all three apply the same filter and handler.
     */
    public static final ActiveOrderFilter activeOrderFilter = new DeactivatableOrderFilter();
    public static final OrderHotkeyHandler deactivator = new DeactivateHandler();
    
    public DeactivateAction() {
        super(LabelKeys.DEACTIVATE, LabelKeys.DEACTIVATE);
    }

    @Override
    public void perform(ClientApp ui, Component callerWindow) throws HotkeyException {
        applyToOrders(callerWindow, deactivator, activeOrderFilter);
    }

}
