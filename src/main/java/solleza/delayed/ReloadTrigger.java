/*
 * Scheduler listener for a DelayedDataManager: each time the scheduler fires, it hands a new
 * ReloadTask built around this trigger to ArrayUtils.execute.
 */
package solleza.delayed;

import jutils.ArrayUtils;

import obtator.jutils.SchedulerListener;
import obtator.jutils.TaskScheduler;

class ReloadTrigger implements SchedulerListener {
  final DelayedDataManager owner;

  ReloadTrigger(DelayedDataManager owner) {
    this.owner = owner;
  }

  @Override
  public void onSchedule(TaskScheduler scheduler) {
    ArrayUtils.execute(new ReloadTask(this));
  }
}
