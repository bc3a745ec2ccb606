/*
 * Logs how an order submission ended. A REJECTED result goes to the error log with the task's
 * order and any reject reason; every other result goes to the info log.
 */
package jclient;

import trader.order.OrderCallback;
import trader.order.OrderResult;

import obtator.jutils.AppLogger;

/**
 * Reports how the submission of a SubmitOrderTask's order ended: a rejected order is logged as an
 * error, a created one as information.
 */
class SubmitOrderCallback implements OrderCallback {

    final SubmitOrderTask task;

    SubmitOrderCallback(SubmitOrderTask task) {
        this.task = task;
    }

    @Override
    public void onOrder(SelectionModel order, OrderResult result) {
        if (result == OrderResult.REJECTED) {
            // The reason is appended, in parentheses, only when the order has a non-null reject
            // reason.
            AppLogger.error("Order rejected: " + task.order
                    + (order.getRejectReason() != null ? " (" + order.getRejectReason() + ")" : ""));
        } else {
            AppLogger.info("Order submitted: " + order);
        }
    }
}
