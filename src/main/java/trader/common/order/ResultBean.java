/*
 * Carries only an order id, passed up to OrderBean; the two mapOrder overloads read it through
 * getOrderId.
 */
package trader.common.order;

import trader.order.OrderBean;

/**
 * The order bean of an order as its result came back (the order the server reports); an activity
 * view maps a new order bean from it (ActivityController.mapOrder).
 */
public class ResultBean extends OrderBean {

    public ResultBean(int orderId) {
        super(orderId);
    }
}
