/*
 * Task callback that, when the scheduler runs it, refreshes the stored order through
 * OrderActionRunner.refreshOrder, passing the force flag fixed at construction.
 */
package optionmodel.order;

import jclient.SelectionModel;

import obtator.jutils.TaskCallback;
import obtator.jutils.TaskScheduler;

class OrderCalcCallback implements TaskCallback {
   final SelectionModel order;

   final boolean force;

   final OrderActionRunner runner;

   OrderCalcCallback(OrderActionRunner runner, SelectionModel order, boolean force) {
      this.runner = runner;
      this.order = order;
      this.force = force;
   }

   @Override
   public void onTask(TaskScheduler scheduler) {
      OrderActionRunner.refreshOrder(this.runner, this.order, this.force);
   }
}
