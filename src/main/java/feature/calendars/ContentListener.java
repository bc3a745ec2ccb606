/*
 * Receives content messages and results and re-posts each one through ArrayUtils.invokeLater as a
 * task that carries this listener, so the task can reach the ContentSource it serves.
 */
package feature.calendars;

import feature.calendars.content.ContentResult;
import feature.calendars.content.ContentSink;

import jutils.ArrayUtils;

class ContentListener implements ContentSink {
  final ContentSource source;

  ContentListener(final ContentSource source) {
    this.source = source;
  }

  @Override
  public void onMessage(final String message) {
    ArrayUtils.invokeLater(new MessageTask(this, message));
  }

  @Override
  public void onResult(final ContentResult result) {
    ArrayUtils.invokeLater(new ResultTask(this, result));
  }
}
