/*
 * Asks the panel's ticket host, found through OrderButtonPanel.hostOf, to clear its selection; the
 * button itself holds no order.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The cancel button of one-sided mode: drops the order selected into the ticket.
 */
class CancelButtonListener implements ActionListener
{
  final OrderButtonPanel owner;

  CancelButtonListener(OrderButtonPanel panel)
  {
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    OrderButtonPanel.hostOf(owner).clearSelection();
  }
}
