/*
 * Sends an order through the application's order manager and reports the outcome to an
 * OrderCallback.
 */
package trader.order.fx;

import jclient.ClientApp;
import jclient.SelectionModel;

import trader.order.OrderCallback;
import trader.order.OrderResult;

/**
 * Submits an order made from an order ticket (jclient.SubmitOrderTask runs it off the event
 * thread) through the session's order manager; the callback hears of the order once it is sent,
 * or of its rejection when there is no order to send.
 */
public final class FxOrderHandler
{
  private FxOrderHandler()
  {
  }

  public static void submit(SelectionModel order, OrderCallback callback)
  {
    // A null or empty order is reported as REJECTED and never reaches the order manager; the
    // callback must not be null.
    if (order == null || SelectionModel.isEmpty(order)) {
      callback.onOrder(order, OrderResult.REJECTED);
      return;
    }
    ClientApp.getInstance().getOrderManager().submit(order, false, false, false);
    // CREATED is reported as soon as submit returns, without waiting for any reply from the
    // server.
    callback.onOrder(order, OrderResult.CREATED);
  }
}
