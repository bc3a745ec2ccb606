/*
 * Passes side '1' and the event to OrderButtonPanel.acceptSide; submitSide and confirmSide are the
 * other two paths the buttons use.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Buy menu item: accepts the order as a buy without transmitting it.
 */
class BuyMenuAction extends TradeAction
{
  final OrderButtonPanel owner;

  BuyMenuAction(OrderButtonPanel panel, String name)
  {
    super(name);
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    OrderButtonPanel.acceptSide(owner, '1', event);
  }
}
