/*
 * Refreshes the entry's order view with the order and its contract before submitting it, so the
 * view shows the order that goes out.
 */
package trader.order.proc;

import jclient.SelectionModel;
import jclient.order.OcoScope;

import trader.order.OrderEntry;

/**
 * Refreshes the order in the order view, then submits it with its one-cancels-all group.
 */
public class DefaultOrderAction implements OrderAction
{
  @Override
  public void apply(OrderEntry entry, SelectionModel template)
  {
    entry.getOrderView().refresh(template, template.getContract());
    entry.submit(template, OcoScope.ALL_OCO_GROUPED);
  }
}
