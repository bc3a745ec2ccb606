/*
 * Declares the two final outcomes of a submitted order; OrderManager calls one of them, once per
 * submit with a listener.
 */
package trader.order;

import jclient.SelectionModel;

/**
 * Told when a submitted order is filled or cancelled.
 */
public interface OrderListener
{
  void onFilled(SelectionModel order);

  void onCancelled(SelectionModel order);
}
