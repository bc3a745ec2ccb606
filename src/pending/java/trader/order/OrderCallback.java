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
   * The order and how its request ended. Implementations override this or onOrderResult (the
   * name feature/spreadbuilder uses); each passes on to the other, so either may be called.
   */
  default void onOrder(SelectionModel order, OrderResult result)
  {
    onOrderResult(order, result);
  }

  default void onOrderResult(SelectionModel order, OrderResult result)
  {
    onOrder(order, result);
  }
}
