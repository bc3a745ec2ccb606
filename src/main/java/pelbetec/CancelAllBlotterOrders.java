/*
 * Hotkey action that cancels every cancellable blotter order in one request after a confirmation
 * prompt, reporting BLT as the cancel source and BLOTTER as the actor. The action and the
 * availability check both re-read the blotter's orders and apply the same isCancellable test, so
 * the action is offered only while at least one order qualifies. Through the protected
 * constructor, subclasses can override isCancellable or confirmCancel to change which orders go
 * and whether the user is asked.
 */
package pelbetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;

import feature.messages.MessageConfig;

import jclient.ApplicationMode;
import jclient.CancelSource;
import jclient.CancelCallback;
import jclient.ClientApp;
import jclient.PanelProvider;
import jclient.SelectionModel;

import jfix.FixOrderState;

import pelbetec.selection.CancelSourceProvider;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;

import jutils.Log;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;
import trader.order.Actors;

public  class CancelAllBlotterOrders  extends HotkeyAction  implements CancelSourceProvider, PanelProvider, SelectionFilter {

    /**
     * Returns the blotter's orders.
     */
    private SelectionModel[] getBlotterOrders() {
        return ClientApp.getInstance().getBlotter().getOrders();
    }

    @Override
    public CancelSource.CancelTag getCancelSource() {
        return CancelSource.CancelTag.BLT;
    }
    
    public CancelAllBlotterOrders() {
        super(LabelKeys.CANCEL_ALL_BLOTTER_ORDERS, LabelKeys.CANCEL_ALL_BLOTTER_ORDERS, ApplicationMode.TRADING);
    }

    protected CancelAllBlotterOrders(String title, ActionGroup module, ApplicationMode modes) {
        super(title, module, modes);
    }

    @Override
    public String getTitle() {
        return LabelKeys.CANCEL_ALL_BLOTTER_ORDERS.getText();
    }

    /**
     * Cancels all cancellable blotter orders.
     */
    @Override
    public void takeAction(ClientApp context, Component comp) {
        Log.warn("takeAction without EventObject called on CancelAllBlotterOrders");
        // Delegates with a null event, so the CancelCallback is built without an originating
        // event.
        takeActionWithEvent(context, comp, null);
    }

    @Override public void takeActionWithEvent(ClientApp context, Component comp, EventObject eo) {
        SelectionModel[] orders = getBlotterOrders();

        // Build up a new list of just the cancellable orders.
        ArrayList<SelectionModel> activeOrders = new ArrayList<SelectionModel>();
        for (SelectionModel order : orders) {
            if (isCancellable(order)) {
                activeOrders.add(order);
            }
        }

        // Only cancel if at least one order qualifies and the cancel is confirmed.
        if (activeOrders.size() > 0 && confirmCancel()) {
            // The filtered list is copied into an array of matching size, and the callback gets
            // the triggering event and this action.
            ClientApp.getInstance().getOrderManager().cancelOrders(activeOrders.toArray(new SelectionModel[activeOrders.size()]), Actors.BLOTTER,
                new CancelCallback(eo, this));
        }
    }
    
    /**
     * The order of the tests matters. An inactive order is rejected first, and a working order
     * with no cancel pending is accepted. Any other order is rejected if closed and is otherwise
     * accepted unless its state is PENDING_CANCEL.
     */
    protected boolean isCancellable(SelectionModel w) {
        if (!w.isActive()) {
            return false;
        }
        if (w.getState().isWorking() && !w.isCancelPending()) {
            return true;
        }
        if (w.getState().isClosed()) {
            return false;
        }
        return w.getState() != FixOrderState.PENDING_CANCEL;
    }
    
    protected boolean confirmCancel() {
        return MessageConfig.INSTANCE.confirm();
    }

    @Override
    public boolean isAvailableFor(SelectionContext context)
    {
        // Returns at the first qualifying order, so an empty blotter gives false.
        for (SelectionModel w : getBlotterOrders())
        {
            if (isCancellable(w))
            { //some cancellable orders found - do enable
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isEnabledFor(SelectionContext context)
    {
        // Always true, so availability alone decides whether the action can be used.
        return true;
    }
}
