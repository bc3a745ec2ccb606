/*
 * Wraps a callback so that its onDone can be queued as a Runnable. run reports success only, never
 * cancel or failure.
 */
package feature.calendars;

/**
 * Tells the callback, on the event thread, that the step ended (onDone).
 */
final class CallbackTask implements Runnable {

  final Callback callback;

  CallbackTask(final Callback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.onDone();
  }
}
