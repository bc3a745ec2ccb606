package optionmodel.order;

import jclient.Order;

/**
 * Receives the orders (and messages) of an order query, up to the number of orders it takes.
 */
public interface OrderListener
{
  void onOrder(Order order);

  void onMessage(String msg);

  /**
   * The most orders this listener takes.
   */
  int getLimit();
}
