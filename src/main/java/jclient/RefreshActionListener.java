/*
 * Triggers a refresh on the controller of the panel's owner, which it reaches through
 * RefreshPanel's accessor.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {

   final RefreshPanel panel;

   RefreshActionListener(RefreshPanel panel) {
      this.panel = panel;
   }

   @Override
public void actionPerformed(ActionEvent e) {
      RefreshPanel.accessOwner(this.panel).getController().refresh();
   }
}
