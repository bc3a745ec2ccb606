/*
 * Callback that hands an asynchronously loaded ClearingEntry to its owning ClearingController
 * through setClearingState, where the entry is normalised and a refresh is scheduled.
 */
package feature.configure.order;

import feature.clearing.ClearingEntry;

import jalrotor.models.Callback;

class ClearingListener implements Callback<ClearingEntry> {
   /**
    * The controller whose bindOrder call created this listener.
    */
   final ClearingController owner;

   ClearingListener(ClearingController owner) {
      this.owner = owner;
   }

   @Override
   public void execute(ClearingEntry entry) {
      ClearingController controller = this.owner;
      if (!OrderRule.disabled) {
         // Ignore results delivered to a listener that has since been replaced
         if (ClearingController.getClearingListener(controller) != this) {
            return;
         }

         controller = this.owner;
      }

      ClearingController.setClearingState(controller, entry);
   }
}
