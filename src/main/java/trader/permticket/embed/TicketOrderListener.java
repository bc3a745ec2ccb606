/*
 * Refreshes its panel's buttons on every order change, whatever order the call names.
 */
package trader.permticket.embed;

import jclient.SelectionModel;

/**
 * Keeps the buttons of the ticket in step with its order.
 */
class TicketOrderListener implements OrderListener
{
  final OrderButtonPanel owner;

  TicketOrderListener(OrderButtonPanel panel)
  {
    owner = panel;
  }

  @Override
  public void orderChanged(SelectionModel order)
  {
    OrderButtonPanel.refreshButtons(owner);
  }
}
