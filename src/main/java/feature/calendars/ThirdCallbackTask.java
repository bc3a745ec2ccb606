/*
 * A Runnable that forwards onFail to the wrapped callback; like its cancel counterpart, it carries
 * no reason for the failure.
 */
package feature.calendars;

/**
 * Tells the callback, on the event thread, that the step ended (onFail).
 */
final class ThirdCallbackTask implements Runnable {

  final Callback callback;

  ThirdCallbackTask(final Callback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.onFail();
  }
}
