/*
 * Does nothing with the order or the result, so it can be passed wherever a callback is required
 * but no reaction is wanted.
 */
package trader.order;

import jclient.SelectionModel;

/**
 * The callback of OrderCallback.NO_OP: nobody waits for the result.
 */
final class NoOpOrderCallback implements OrderCallback
{
  @Override
  public void onOrder(SelectionModel order, OrderResult result)
  {
  }
}
