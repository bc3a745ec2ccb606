/*
 * Runs once the pending windows have been released and asks the controller's host desktop pane to
 * lay out all its frames again.
 */
package feature.desktop;

/**
 * After the pending windows were released, the desktop's frames are laid out again.
 */
class AfterFlushTask implements Runnable {

  final FlushPendingWindowsTask task;

  AfterFlushTask(FlushPendingWindowsTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    DesktopController.getHost(task.controller).getDesktopPane().relayoutAll();
  }
}
