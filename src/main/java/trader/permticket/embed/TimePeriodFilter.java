/*
 * Menu action that always asks its panel to confirm the order on side '2', the sell side, without
 * reading the panel's chosen side.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Sell menu item: submits the order as a sell after the confirmation dialog.
 */
class TimePeriodFilter extends TradeAction
{
  final OrderButtonPanel owner;

  TimePeriodFilter(OrderButtonPanel panel, String name)
  {
    super(name);
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    OrderButtonPanel.confirmSide(owner, '2');
  }
}
