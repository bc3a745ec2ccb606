/*
 * Receives the orders an order placer creates.
 */
package trader.order;

import jclient.SelectionModel;

/**
 * Takes the orders an order placer makes (an attached order, to be shown and sent with its parent).
 */
public interface OrderSink
{
  void add(SelectionModel order);
}
