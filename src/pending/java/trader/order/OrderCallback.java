package trader.order;

import jclient.SelectionModel;

/**
 * Receives the order that the order manager created (or failed to create) for a request.
 */
public interface OrderCallback
{
  /**
   * Ignores every result; used where nobody waits for the created order.
   */
  OrderCallback NO_OP = new NoOpOrderCallback();

  void onOrder(SelectionModel order, OrderResult result);
}
