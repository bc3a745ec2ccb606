/*
 * Deferred hand-off of an order and its state to the controller's private onOrderStatus;
 * placeOrderWithStatus queues it through DebugFlags.runOnEdt, so the flow line takes the order
 * inside that task.
 */
package feature.spreadbuilder;

import jclient.SelectionModel;

import trader.order.OrderState;

class OrderStatusTask implements Runnable
{
    final SpreadBuilderController controller;
    final SelectionModel order;
    final OrderState status;

    OrderStatusTask(SpreadBuilderController controller, SelectionModel order, OrderState status)
    {
        this.controller = controller;
        this.order = order;
        this.status = status;
    }

    @Override
    public void run()
    {
        SpreadBuilderController.onOrderStatusFor(controller,order, status);
    }
}
