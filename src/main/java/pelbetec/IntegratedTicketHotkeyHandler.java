/*
 * Passes the whole selection list to the hotkey target's showIntegratedTicket, and any
 * HotkeyException thrown there reaches the caller.
 */
package pelbetec;

class IntegratedTicketHotkeyHandler implements SelectionHotkeyHandler {
   final ShowIntegratedTicketAction action;

   IntegratedTicketHotkeyHandler(ShowIntegratedTicketAction action) {
      this.action = action;
   }

   @Override
   public void applyToSelection(trader.common.hotkey.HotkeyTarget context, pelbetec.selection.SelectionList selection) throws HotkeyException {
      context.showIntegratedTicket(selection);
   }
}
