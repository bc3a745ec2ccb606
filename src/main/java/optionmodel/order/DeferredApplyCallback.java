/*
 * Task callback that, when the scheduler runs it, passes the stored order to
 * OrderActionRunner.processOrder with true.
 */
package optionmodel.order;

import jclient.SelectionModel;

import obtator.jutils.TaskCallback;
import obtator.jutils.TaskScheduler;

class DeferredApplyCallback implements TaskCallback {
   final SelectionModel order;

   final OrderActionRunner runner;

   DeferredApplyCallback(OrderActionRunner runner, SelectionModel order) {
      this.runner = runner;
      this.order = order;
   }

   @Override
   public void onTask(TaskScheduler scheduler) {
      OrderActionRunner currentRunner = this.runner;
      SelectionModel currentOrder = this.order;
      if (!OrderModel.bypass) {
         // An order that the runner already reports as processed is skipped, so a deferred run
         // cannot process it a second time.
         if (currentRunner.isProcessed(currentOrder)) {
            return;
         }

         currentRunner = this.runner;
         currentOrder = this.order;
      }

      OrderActionRunner.processOrder(currentRunner, currentOrder, true);
   }
}
