/*
 * An action whose only step is OrderButtonPanel.toggleBuy on the panel given at construction.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Selects the buy side on the ticket.
 */
class BuyToggleAction extends TradeAction
{
  final OrderButtonPanel owner;

  BuyToggleAction(OrderButtonPanel panel, String name)
  {
    super(name);
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    OrderButtonPanel.toggleBuy(owner);
  }
}
