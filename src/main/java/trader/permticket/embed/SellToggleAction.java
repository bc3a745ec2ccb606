/*
 * Action that hands every activation to the panel's toggleSell; the event itself is not used.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Selects the sell side on the ticket.
 */
class SellToggleAction extends TradeAction
{
  final OrderButtonPanel owner;

  SellToggleAction(OrderButtonPanel panel, String name)
  {
    super(name);
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    OrderButtonPanel.toggleSell(owner);
  }
}
