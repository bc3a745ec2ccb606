/*
 * Reset task posted by RefreshScheduler to the event thread. It drops the cached styles of the
 * owner model and of each leg row and repaints them, so getStyles rebuilds from the contract
 * stored by then.
 */
package feature.activitymonitor.ui;

import java.util.List;

import jcolumn.style.StyledText;

class ClearColumnsTask implements Runnable {
   final RefreshScheduler owner;

   ClearColumnsTask(RefreshScheduler owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      int flag = ActivityMonitorPanel.state;
      RefreshScheduler scheduler = this.owner;
      if (flag == 0) {
         // The task proceeds only if it is still the pending task, and it empties the slot so that
         // a later request can queue work again.
         if (!RefreshScheduler.getPendingTask(scheduler).compareAndSet(this, null)) {
            return;
         }

         ActivityColumnsModel.setStyles(this.owner.owner, (StyledText[]) null);
         this.owner.owner.repaintRows();
         scheduler = this.owner;
      }

      for (ActivityColumn column : (List<ActivityColumn>) ActivityColumnsModel.getRows(scheduler.owner)) {
         ActivityColumn.setCachedStyles(column, null);
         column.repaintRows();
         if (flag != 0) {
            break;
         }
      }
   }
}
