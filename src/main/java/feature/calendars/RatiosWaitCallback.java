/*
 * Wraps a callback so that each of the three outcomes first stops the shared TaskQueue timer and
 * then forwards that same outcome unchanged.
 */
package feature.calendars;

import obtator.jutils.thread.TaskQueue;

/**
 * All ratios are in (or the wait ended): the timer stops and the callback hears the outcome.
 */
final class RatiosWaitCallback implements Callback {

  final TaskQueue timer;
  final Callback callback;

  RatiosWaitCallback(final TaskQueue timer, final Callback callback) {
    this.timer = timer;
    this.callback = callback;
  }

  @Override
  public void onDone() {
    timer.stop();
    callback.onDone();
  }

  @Override
  public void onCancel() {
    timer.stop();
    callback.onCancel();
  }

  @Override
  public void onFail() {
    timer.stop();
    callback.onFail();
  }
}
