/*
 * Forwards each click on the button it is registered on to PermTicketButtonPanel.openPresetsFor
 * for its owner, ignoring the event's contents.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PresetsActionListener implements ActionListener {
  final PermTicketButtonPanel owner;

  PresetsActionListener(PermTicketButtonPanel panel) {
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    PermTicketButtonPanel.openPresetsFor(owner);
  }
}
