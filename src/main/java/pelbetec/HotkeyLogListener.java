/*
 * Passes LogListener callbacks to ArrayUtils.log. Messages and text go through unchanged, while
 * adjustments get a prefix built from the account, symbol and exchange given at construction.
 */
package pelbetec;

class HotkeyLogListener implements feature.mt.LogListener {
   private final jclient.Contract2 account;
   private final String exchange;
   // guess: the private hotkeys are the developer simulations SimulationMgr registers
   final pelbetec.privatehk.SimulationMgr hotkeys;
   private final String symbol;

   @Override
   public void logMessage(String message) {
      jutils.ArrayUtils.log(message);
   }

   HotkeyLogListener(pelbetec.privatehk.SimulationMgr hotkeys, String symbol, String exchange, jclient.Contract2 account) {
      this.hotkeys = hotkeys;
      this.symbol = symbol;
      this.exchange = exchange;
      this.account = account;
   }

   @Override
   public void logAdjustment(feature.mt.shared.history.Adjustment adjustment) {
      // Example: conid 1234, symbol ABC and exchange XYZ log "adjustments for conid [1234]
      // for[ABC-XYZ]" followed by the adjustment's string form. The account must be non-null.
      jutils.ArrayUtils.log("adjustments for conid [" + this.account.getConid() + "] for[" + this.symbol + "-" + this.exchange + "]" + adjustment);
   }

   @Override
   public void logText(String text) {
      jutils.ArrayUtils.log(text);
   }
}
