/*
 * A Runnable that hands one content result to the owning ContentListener's source through
 * showResult. The owner and result are fixed at construction, so the task can be queued and run
 * later.
 */
package feature.calendars;

import feature.calendars.content.ContentResult;

/**
 * Shows the rows of the calendar request on the event thread.
 */
final class ResultTask implements Runnable {

  final ContentListener owner;
  final ContentResult result;

  ResultTask(final ContentListener owner, final ContentResult result) {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public void run() {
    owner.source.showResult(result);
  }
}
