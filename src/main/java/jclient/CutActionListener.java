/*
 * Turns an action event into a cancel event tagged CUT and hands it to the action target of the
 * clipboard panel's editor.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CutActionListener implements ActionListener {

   final ClipboardPanel panel;

   CutActionListener(ClipboardPanel panel) {
      this.panel = panel;
   }

   @Override
public void actionPerformed(ActionEvent e) {
      ClipboardPanel.accessEditor(this.panel).getActionTarget().handle(new CancelActionEvent(e, CancelSource.CancelTag.CUT));
   }
}
