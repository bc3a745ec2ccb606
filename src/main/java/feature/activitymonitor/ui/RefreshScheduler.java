/*
 * Coalesces repaint work for one ActivityColumnsModel through a single pending-task slot, which
 * holds either the clear task or the refresh task. Each task is posted to the Swing event thread
 * and empties the slot when it runs, so until then further requests of the same kind are dropped.
 */
package feature.activitymonitor.ui;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

class RefreshScheduler {
   private final AtomicReference<Runnable> pendingTask;
   private final Runnable clearTask;
   private final Runnable refreshTask;
   final ActivityColumnsModel owner;

   RefreshScheduler(ActivityColumnsModel owner) {
      this.owner = owner;
      this.pendingTask = new AtomicReference<>();
      this.clearTask = new ClearColumnsTask(this);
      this.refreshTask = new RefreshColumnsTask(this);
   }

   // A reset replaces any pending refresh; plain refreshes are only queued when nothing is pending.
   void scheduleRefresh(boolean resetStyles) {
      int flag = ActivityMonitorPanel.state;
      boolean pending = resetStyles;
      RefreshScheduler scheduler;
      if (flag == 0) {
         if (pending) {
            RefreshScheduler current = this;
            if (flag == 0) {
               // If the clear task is already pending, it is not posted again. Otherwise it takes
               // the slot, and a refresh task already queued then finds the slot changed and skips
               // its repaint, since the clear task repaints anyway.
               if (current.pendingTask.getAndSet(clearTask) == clearTask) {
                  return;
               }
               current = this;
            }
            SwingUtilities.invokeLater(current.clearTask);
            if (flag == 0) {
               return;
            }
         }
         scheduler = this;
         if (flag != 0) {
            SwingUtilities.invokeLater(scheduler.refreshTask);
            return;
         }
         // A plain refresh is posted only into an empty slot, because any pending clear or refresh
         // already covers it.
         pending = scheduler.pendingTask.compareAndSet(null, this.refreshTask);
      }
      if (!pending) {
         return;
      }
      scheduler = this;
      SwingUtilities.invokeLater(scheduler.refreshTask);
   }

   static AtomicReference getPendingTask(RefreshScheduler scheduler) {
      return scheduler.pendingTask;
   }
}
