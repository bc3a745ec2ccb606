/*
 * A Runnable that defers an onCancel to whoever runs it; it holds only the callback and passes no
 * reason.
 */
package feature.calendars;

/**
 * Tells the callback, on the event thread, that the step ended (onCancel).
 */
final class SecondCallbackTask implements Runnable {

  final Callback callback;

  SecondCallbackTask(final Callback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.onCancel();
  }
}
