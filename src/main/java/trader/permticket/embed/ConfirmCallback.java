/*
 * Keeps the order the dialog was opened for. onConfirmed submits that stored order, not the
 * confirmed argument, through the application's order entry with the scope the dialog returned.
 */
package trader.permticket.embed;

import jclient.ClientApp;
import jclient.SelectionModel;
import jclient.order.OcoScope;

import trader.order.confirm.OrderConfirmation;

/**
 * Submits the ticket's order once the user confirmed it.
 */
class ConfirmCallback implements OrderConfirmation.Callback
{
  final OrderButtonPanel owner;
  final SelectionModel order;

  ConfirmCallback(OrderButtonPanel owner, SelectionModel order)
  {
    this.owner = owner;
    this.order = order;
  }

  @Override
  public void onConfirmed(SelectionModel confirmed, OcoScope scope)
  {
    ClientApp.instance().getOrderEntry().submit(order, scope);
  }
}
