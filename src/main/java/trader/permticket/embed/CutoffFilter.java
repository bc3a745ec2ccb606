/*
 * Passes side '2' and the event to OrderButtonPanel.acceptSide; it is the sell counterpart of
 * BuyMenuAction and is named at construction.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Sell menu item: accepts the order as a sell without transmitting it.
 */
class CutoffFilter extends TradeAction
{
  final OrderButtonPanel owner;

  CutoffFilter(OrderButtonPanel panel, String name)
  {
    super(name);
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    OrderButtonPanel.acceptSide(owner, '2', event);
  }
}
