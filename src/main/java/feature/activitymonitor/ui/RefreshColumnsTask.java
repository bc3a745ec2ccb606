/*
 * Plain refresh task posted by RefreshScheduler. If it is still the pending task, it empties the
 * slot and repaints each leg row of the owner model without touching any cached styles.
 */
package feature.activitymonitor.ui;

import java.util.List;

class RefreshColumnsTask implements Runnable {
   final RefreshScheduler owner;

   RefreshColumnsTask(RefreshScheduler owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      int flag = ActivityMonitorPanel.state;
      RefreshScheduler scheduler = this.owner;
      if (flag == 0) {
         if (!RefreshScheduler.getPendingTask(scheduler).compareAndSet(this, null)) {
            return;
         }

         scheduler = this.owner;
      }

      for (ActivityColumn column : (List<ActivityColumn>) ActivityColumnsModel.getRows(scheduler.owner)) {
         column.repaintRows();
         if (flag != 0) {
            break;
         }
      }
   }
}
