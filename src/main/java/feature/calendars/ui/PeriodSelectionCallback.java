/*
 * Fills a calendar view's sorted list with a content result's data and then runs a completion
 * action, doing the same whether the load finished, failed or was cancelled.
 */
package feature.calendars.ui;

import feature.calendars.Callback;
import feature.calendars.content.ContentResult;

class PeriodSelectionCallback implements Callback {
    final CalendarTableView owner;
    final CalendarSortModel list;
    final ContentResult content;
    final Runnable onComplete;

    PeriodSelectionCallback(final CalendarTableView owner,
                            final CalendarSortModel list, 
             final ContentResult content, final Runnable onComplete) {
        this.owner = owner;
        this.list = list;
        this.content = content;
        this.onComplete = onComplete;
    }

    @Override
    public void onDone() {
        CalendarTableView.populate(owner, list, content.getData());
        onComplete.run();
    }

    @Override
    public void onFail() {
        // On failure the list is still filled with whatever data the content holds, so onComplete
        // runs on every outcome.
        onDone();
    }

    @Override
    public void onCancel() {
        onDone();
    }
}
