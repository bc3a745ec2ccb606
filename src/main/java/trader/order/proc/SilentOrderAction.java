/*
 * Submits the order together with all its one-cancels-all group at once; unlike
 * DefaultOrderAction, it leaves the order view as it is.
 */
package trader.order.proc;

import jclient.SelectionModel;
import jclient.order.OcoScope;

import trader.order.OrderEntry;

/**
 * Submits the order with its one-cancels-all group without refreshing it in the order view.
 */
public class SilentOrderAction implements OrderAction
{
  @Override
  public void apply(OrderEntry entry, SelectionModel template)
  {
    entry.submit(template, OcoScope.ALL_OCO_GROUPED);
  }
}
