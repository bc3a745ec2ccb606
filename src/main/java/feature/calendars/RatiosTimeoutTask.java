/*
 * A plain Runnable, so whatever queue holds it decides when the cancel is delivered; run only
 * forwards onCancel.
 */
package feature.calendars;

/**
 * The wait ran out: the callback hears that the step was cancelled.
 */
final class RatiosTimeoutTask implements Runnable {

  final Callback callback;

  RatiosTimeoutTask(final Callback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.onCancel();
  }
}
