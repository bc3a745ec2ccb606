/*
 * When run, calls HotBackupStatusManager.startProbe with the manager, sites and base host read
 * from the task at that moment.
 */
package feature.disaster;

/**
 * Starts the probe that ProbeStartTask put off.
 */
class DelayedProbeTask implements Runnable {

  final ProbeStartTask task;

  DelayedProbeTask(ProbeStartTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    HotBackupStatusManager.startProbe(task.manager, task.sites, task.baseHost);
  }
}
