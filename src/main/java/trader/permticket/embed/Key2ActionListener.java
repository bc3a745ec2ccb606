/*
 * Submits side code '2' for the owner panel through OrderButtonPanel.submitSide on every action,
 * whatever the event holds.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Key2ActionListener implements ActionListener {
  final OrderButtonPanel owner;

  Key2ActionListener(OrderButtonPanel panel) {
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    OrderButtonPanel.submitSide(owner, '2');
  }
}
