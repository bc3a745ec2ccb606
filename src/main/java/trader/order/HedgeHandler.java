/*
 * Gives a non-empty leg order the account of its parent order and then refreshes the leg.
 */
package trader.order;

import jclient.SelectionModel;

/**
 * Keeps the hedge leg of an order in step with the order before it is sent: the leg goes to the
 * order's account, and its observers are told.
 */
public class HedgeHandler
{
  public void update(SelectionModel order)
  {
    SelectionModel leg = order.getLegOrder();
    // With no leg, or an empty one, the call does nothing.
    if (leg == null || SelectionModel.isEmpty(leg)) return;
    leg.setAccount(order.getAccount());
    leg.refresh();
  }
}
