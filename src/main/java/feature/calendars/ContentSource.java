/*
 * The display side of a calendar request: showMessage shows text in place of rows, and showResult
 * shows the rows themselves.
 */
package feature.calendars;

import feature.calendars.content.ContentResult;

/**
 * Where a calendar's answers are shown: a message while there are no rows, or the rows.
 */
public interface ContentSource {

  void showMessage(String message);

  void showResult(ContentResult result);
}
