/*
 * Menu action that asks its panel for the chosen side and, when one is chosen, has the panel
 * accept the order on it.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Main menu item: accepts the order on the chosen side without transmitting it.
 */
class ScannerTab extends TradeAction
{
  final OrderButtonPanel owner;

  ScannerTab(OrderButtonPanel panel, String name)
  {
    super(name);
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    char side = owner.getSideCode();
    // '0' means no side is chosen; getSideCode has warned already.
    if (side != '0') {
      // The event goes along with the side.
      OrderButtonPanel.acceptSide(owner, side, event);
    }
  }
}
