/*
 * Sets the task's container to the rectangle captured at construction, reading task.container only
 * when run.
 */
package feature.desktop;

import java.awt.Rectangle;

/**
 * Puts the window back at the bounds it was checked at, so it keeps its position.
 */
class MoveToBoundsTask implements Runnable {

  final ValidateBoundsTask task;
  final Rectangle bounds;

  MoveToBoundsTask(ValidateBoundsTask task, Rectangle bounds) {
    this.task = task;
    this.bounds = bounds;
  }

  @Override
  public void run() {
    task.container.setBounds(bounds);
  }
}
