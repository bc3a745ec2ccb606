/*
 * Callback the order entry uses to redisplay an order with its contract before acting on it.
 */
package trader.order;

import jclient.Contract2;
import jclient.SelectionModel;

/**
 * Shows the orders of the order entry; an order is refreshed in it before a command is run on it.
 */
public interface OrderView
{
  void refresh(SelectionModel order, Contract2 contract);
}
