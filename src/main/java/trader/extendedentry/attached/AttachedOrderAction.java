/*
 * A named trade action that, when fired, refreshes the entry that AttachedEntryPanel.entryOf
 * returns for its owning panel.
 */
package trader.extendedentry.attached;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

   class AttachedOrderAction extends TradeAction {
   final AttachedEntryPanel owner;

   AttachedOrderAction(AttachedEntryPanel entryPanel, String string) {
      super(string);
      owner = entryPanel;
   }

  @Override
  public void actionPerformed(ActionEvent e) {
      AttachedEntryPanel.entryOf(owner).refresh();
   }
  }
