/*
 * Declares the callback that receives a created order and its result, under two method names that
 * forward to each other, plus a shared callback that ignores everything.
 */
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
   * The order and how its request ended. Each callback gives this or onOrderResult (the name the
   * feature/spreadbuilder callbacks give), and each hands on to the other.
   */
  default void onOrder(SelectionModel order, OrderResult result)
  {
    // An implementation overrides at least one of the two methods, since each default only
    // forwards to the other.
    onOrderResult(order, result);
  }

  /**
   * The same as onOrder (the name feature/spreadbuilder calls); hands on to it.
   */
  default void onOrderResult(SelectionModel order, OrderResult result)
  {
    onOrder(order, result);
  }
}
