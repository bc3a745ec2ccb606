/*
 * A Runnable that hands a fixed message to its owner's source. owner.source is read when run is
 * called, not when the task is built.
 */
package feature.calendars;

/**
 * Shows a message of the calendar request on the event thread.
 */
final class MessageTask implements Runnable {

  final ContentListener owner;
  final String message;

  MessageTask(final ContentListener owner, final String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public void run() {
    owner.source.showMessage(message);
  }
}
