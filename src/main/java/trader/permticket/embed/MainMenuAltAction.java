/*
 * Confirms an order on whichever side the panel shows.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Main menu item: submits the order on the chosen side after the confirmation dialog.
 */
class MainMenuAltAction extends TradeAction
{
  final OrderButtonPanel owner;

  MainMenuAltAction(OrderButtonPanel panel, String name)
  {
    super(name);
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    char side = owner.getSideCode();
    // When getSideCode returns '0' nothing happens; any other side goes to the confirmation
    // dialog.
    if (side != '0') {
      OrderButtonPanel.confirmSide(owner, side);
    }
  }
}
