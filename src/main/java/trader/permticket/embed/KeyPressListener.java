/*
 * On each action, reads the owner panel's current side code and submits it through
 * OrderButtonPanel.submitSide, unless the code is '0'.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyPressListener implements ActionListener {
  final OrderButtonPanel owner;

  KeyPressListener(OrderButtonPanel panel) {
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    char code = owner.getSideCode();
    if (code != '0') {
      OrderButtonPanel.submitSide(owner, code);
    }
  }
}
