/*
 * Submits a buy through OrderButtonPanel.submitSide, the direct path, unlike the accept and
 * confirm paths of the buy menu items.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Always submits side '1' (buy), whatever side the owner currently shows.
 */
class BuyButtonListener implements ActionListener
{
  final OrderButtonPanel owner;

  BuyButtonListener(OrderButtonPanel panel)
  {
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    OrderButtonPanel.submitSide(owner, '1');
  }
}
