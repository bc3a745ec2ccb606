/*
 * Opens an order ticket, with a MarginCallback, for the first selected row's contract. It uses
 * that row's account when the row has one and the target's account otherwise.
 */
package pelbetec;

import jalrotor.def.AccountSpec;

import jclient.ClosePosition;

import trader.order.EditorType;

class MarginHotkeyHandler implements KeyArrayHotkeyHandler {
   final ShowMarginAction action;

   MarginHotkeyHandler(ShowMarginAction action) {
      this.action = action;
   }

   @Override
   public void applyToAll(trader.common.hotkey.HotkeyTarget context, pelbetec.selection.SelectionState[] selection) {
      boolean altFlow = HotkeyAction.altFlow;
      // A null or empty selection, or a null ticker on the first row, opens nothing.
      if (HotkeyAction.altFlow || selection != null && selection.length > 0) {
         jclient.Contract2 contract = selection[0].getTicker();
         if (contract != null) {
            AccountSpec account = context.getAccount();
            // The selected row's account wins over the context's default
            if (!altFlow && selection != null && selection.length > 0 && selection[0] != null) {
               if (selection[0].getAccount() != null) {
                  account = selection[0].getAccount();
               }
            }

            // Only the first row picks the contract and account, but SelectionLookup.collect
            // receives the whole selection. The callback keeps a reference to this handler.
            context.openOrderTicket(account, contract, false, false, ClosePosition.CLOSE_SINGLE_POSITION, true, EditorType.ORDER_TICKET, pelbetec.selection.SelectionLookup.collect(selection), new MarginCallback(this));
         }

      }
   }
}
