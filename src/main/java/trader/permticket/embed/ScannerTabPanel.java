/*
 * Action that reads the panel's chosen side and submits the order on it, doing nothing while no
 * side is chosen.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

/**
 * Transmits the order on the chosen side.
 */
class ScannerTabPanel extends TradeAction
{
  final OrderButtonPanel owner;

  ScannerTabPanel(OrderButtonPanel panel, String name)
  {
    super(name);
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    char side = owner.getSideCode();
    if (side != '0') {
      OrderButtonPanel.submitSide(owner, side);
    }
  }
}
