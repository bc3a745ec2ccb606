/*
 * Collects the contract reported for each leg of a combo and, after the expected number of
 * answers, asks the model's RefreshScheduler for a style reset. pendingCount starts at the leg
 * count and drops by one on each onContract or onError call.
 */
package feature.activitymonitor.ui;

import jclient.Contract2;

import trader.common.data.ContractListener;

class ColumnDataListener implements ContractListener, jclient.ContractListener {
   int pendingCount;
   final ActivityColumnsModel owner;

   ColumnDataListener(ActivityColumnsModel owner, int pendingCount) {
      this.owner = owner;
      this.pendingCount = pendingCount;
   }

   // Keeps the first leg contract; a differing one marks the combo as mixed.
   @Override
   public void onContract(Contract2 contract) {
      int flag = ActivityMonitorPanel.state;
      Contract2 current = ActivityColumnsModel.getContract(this.owner);
      ColumnDataListener listener;
      if (flag == 0) {
         if (current == null) {
            ActivityColumnsModel.setContract(this.owner, contract);
            if (flag == 0) {
               --this.pendingCount;
               ColumnDataListener self = this;
               self.notifyIfDone();
               return;
            }
         }
         listener = this;
         if (flag != 0) {
            listener.notifyIfDone();
            return;
         }
         current = ActivityColumnsModel.getContract(listener.owner);
      }
      // Contracts are compared by identity, so two equal but distinct Contract2 objects also make
      // the combo MIXED. Once the combo is MIXED, every later contract differs from it, so it
      // stays MIXED.
      if (current != contract) {
         ActivityColumnsModel.setContract(this.owner, Contract2.MIXED);
      }
      --this.pendingCount;
      listener = this;
      listener.notifyIfDone();
   }

   @Override
   public void onError(String message) {
      // An error still counts as an answer, so a failed leg does not hold back the refresh; the
      // stored contract is left unchanged.
      --this.pendingCount;
      this.notifyIfDone();
   }

   void notifyIfDone() {
      ColumnDataListener listener = this;
      if (ActivityMonitorPanel.state == 0) {
         // For example, with three legs the reset is scheduled on the third answer, when the count
         // reaches 0. With state at 0, the earlier answers return here.
         if (listener.pendingCount != 0) {
            return;
         }

         listener = this;
      }

      ActivityColumnsModel.getRefreshScheduler(listener.owner).scheduleRefresh(true);
   }
}
