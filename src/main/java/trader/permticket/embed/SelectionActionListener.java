/*
 * Handles clicks on the hotkey-selection button. For a non-generic contract in the owner's host,
 * it runs a ShowHotkeysAction with the same event. It then selects for that contract within a
 * SelectionGroup built from the clicked component's window group, which is GROUP_NONE when none is
 * found. Generic contracts do nothing.
 */
package trader.permticket.embed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Contract2;

import pelbetec.ShowHotkeysAction;
import pelbetec.selection.SelectionGroup;

class SelectionActionListener implements ActionListener {
  final PermTicketButtonPanel owner;

  SelectionActionListener(PermTicketButtonPanel panel) {
    owner = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    if (!Contract2.isGeneric(PermTicketButtonPanel.getWintabOf(owner).getModel())) {
      (new ShowHotkeysAction()).actionPerformed(event);
      PermTicketButtonPanel.getSessionOf(owner)
          .getTradingManager()
          .getSelectionService()
          .selectFor(
              PermTicketButtonPanel.getWintabOf(owner).getModel(),
              new SelectionGroup(PermTicketButtonPanel.windowGroupOf(event)));
    }
  }
}
