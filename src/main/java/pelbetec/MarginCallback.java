/*
 * An order ticket callback that, once an order exists, asks the application's order manager to
 * check its margin.
 */
package pelbetec;

import jclient.ClientApp;

import trader.order.OrderCallback;
import trader.order.OrderResult;
import jclient.SelectionModel;

/**
 * The callback of the order ticket the margin hotkey opens: once the ticket's order exists, its
 * margin is checked.
 */
class MarginCallback implements OrderCallback {
    final MarginHotkeyHandler handler;

    MarginCallback(MarginHotkeyHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onOrder(SelectionModel order, OrderResult result) {
        // A null order skips the margin check.
        if (order != null) {
            ClientApp.getInstance().getOrderManager().checkMargin(order);
        }
    }
}
