/*
 * Opens a dividends dialog for the single selection's ticker, owned by the hotkey context's owner
 * window.
 */
package pelbetec;

final class DividendsHotkeyHandler implements pelbetec.selection.SingleSelectionHandler {
   @Override
   public void execute(trader.common.hotkey.HotkeyContext context, pelbetec.selection.SelectionState state) {
      jclient.Contract2 contract = state.getTicker();
      if (!HotkeyAction.altFlow && contract == null) {
         return;
      }

      // A null ticker has already returned. The EMPTY contract is skipped as well.
      if (state.getTicker() != jclient.Contract2.EMPTY) {
         (new feature.dividends.DividendsDialog(context.getOwner())).show(state.getTicker(), true);
      }

   }
}
