/*
 * Handles the result of an order dialog that OrderTracker is tracking. REJECT and CANCEL first
 * bind the alarm callback to the dialog's selection. REJECT and ERROR then release that selection,
 * while CANCEL transmits it through the order manager with a completion listener. Every action
 * removes the order key from the owner's pending orders, and the target is released when it is set
 * and is not the same object as the selection.
 */
package ia.gui;

import jclient.ClientApp;
import jclient.SelectionModel;

import calvarel.risknav.AlarmCallbackIf;

import trader.order.entry.OrderDialog;
import trader.order.OrderDialogListener;

class OrderActionCallback extends OrderDialogListener {

    final AlarmCallbackIf alarmCallback;
    final String orderKey;
    final SelectionModel target;
    final OrderTracker owner;

    OrderActionCallback(OrderTracker owner, AlarmCallbackIf alarmCallback, String orderKey, SelectionModel target) {
        this.owner = owner;
        this.alarmCallback = alarmCallback;
        this.orderKey = orderKey;
        this.target = target;
    }

    @Override
    public void onAction(SelectionModel selection, OrderDialog.Action action) {
        switch (action) {
            case REJECT: {
                OrderTracker.bindAlarm(alarmCallback, selection);
                OrderTracker.release(selection);
                break;
            }

            case CANCEL: {
                OrderTracker.bindAlarm(alarmCallback, selection);
                ClientApp clientApp = ClientApp.getInstance();
                clientApp.getOrderManager().transmit(selection, new OrderCompletionListener(this, selection));
                break;
            }

            case ERROR: {
                OrderTracker.release(selection);
                break;
            }

            default:
                break;
        }

        // This runs after every branch, including the default one, so an ignored action still
        // clears the pending entry.
        owner.pendingOrders.remove(orderKey);

        if (!SelectionModel.NONE.equals(target) && selection != target) {
            OrderTracker.release(target);
        }
    }
}
