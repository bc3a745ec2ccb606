/*
 * Serves as the order callback for an OrderSubmitTask. When the order manager reports the order
 * created, it submits that order; any other result does nothing.
 */
package feature.greekportfolio;

import jclient.ClientApp;
import jclient.SelectionModel;

import trader.order.OrderCallback;
import trader.order.OrderResult;

/** Sends the order the order manager made for an OrderSubmitTask. */
class PortfolioTableModel implements OrderCallback {
    final OrderSubmitTask task;

    PortfolioTableModel(OrderSubmitTask task) {
        this.task = task;
    }

    @Override
    public void onOrder(SelectionModel order, OrderResult result) {
        if (result == OrderResult.CREATED) {
            ClientApp.getInstance().getOrderManager().submit(order, false, false, false);
        }
    }
}
