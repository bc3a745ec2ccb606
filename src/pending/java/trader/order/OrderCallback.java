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

  /**
   * The order and how its request ended.
   */
  void onOrder(SelectionModel order, OrderResult result);

  /**
   * The same as onOrder (the name feature/spreadbuilder calls); hands on to it.
   */
  default void onOrderResult(SelectionModel order, OrderResult result)
  {
    onOrder(order, result);
  }
}
