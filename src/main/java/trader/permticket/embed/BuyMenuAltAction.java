/*
 * Goes through OrderButtonPanel.confirmSide with side '1'; the event is not passed on, unlike on
 * BuyMenuAction's accept path.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Buy menu item: submits the order as a buy after the confirmation dialog.
 */
class BuyMenuAltAction extends TradeAction
{
  final OrderButtonPanel owner;

  BuyMenuAltAction(OrderButtonPanel panel, String name)
  {
    super(name);
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    OrderButtonPanel.confirmSide(owner, '1');
  }
}
