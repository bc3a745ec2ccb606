/*
 * Runs the stored loan-shares action through the hotkey target on all selected row states at once,
 * and HotkeyException propagates.
 */
package pelbetec;

class LoanSharesHotkeyHandler implements KeyArrayHotkeyHandler {
   final LoanSharesAction action;

   LoanSharesHotkeyHandler(LoanSharesAction action) {
      this.action = action;
   }

   @Override
   public void applyToAll(trader.common.hotkey.HotkeyTarget context, pelbetec.selection.SelectionState[] selection) throws HotkeyException {
      context.runAction(this.action, selection);
   }
}
