/*
 * Releases the order it was built with once the order callback fires, whatever the result.
 */
package ia.gui;

import jclient.SelectionModel;

import trader.order.OrderCallback;
import trader.order.OrderResult;

/**
 * Told when an order made for an alarm has been transmitted: the order is released then.
 */
class OrderCompletionListener implements OrderCallback {
    final OrderActionCallback owner;
    final SelectionModel order;

    OrderCompletionListener(OrderActionCallback owner, SelectionModel order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onOrder(SelectionModel created, OrderResult result) {
        // The order held here is the one released, not the one passed in as created.
        OrderTracker.release(order);
    }
}
