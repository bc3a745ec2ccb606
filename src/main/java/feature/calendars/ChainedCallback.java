/*
 * Continues the chain after the fetch started by FilterAndFetchStep. Each outcome, whether done,
 * cancel or fail, runs FILTER_FETCH_STEP on the same list and request with a callback built from
 * this object for that outcome, so the outcome is carried forward rather than reported straight
 * away.
 */
package feature.calendars;

import static feature.calendars.CalendarHelper.FILTER_FETCH_STEP;

import feature.calendars.content.ContentRequest;
import feature.calendars.ui.CalendarSortModel;

class ChainedCallback implements Callback {
  final FilterAndFetchStep owner;
  /**
   * The caller's callback; this class never calls it itself and leaves it to the wrappers that
   * receive this object.
   */
  final Callback next;
  final CalendarSortModel list;
  final ContentRequest request;

  ChainedCallback(final FilterAndFetchStep owner, final Callback next, final CalendarSortModel list,
                  final ContentRequest request) {
    this.owner = owner;
    this.next = next;
    this.list = list;
    this.request = request;
  }

  @Override
  public void onDone() {
    final Callback nextCallback = new ChainedDoneCallback(this);
    FILTER_FETCH_STEP.execute(list, request, nextCallback);
  }

  @Override
  public void onCancel() {
    final Callback nextCallback = new ChainedCancelCallback(this);
    FILTER_FETCH_STEP.execute(list, request, nextCallback);
  }

  @Override
  public void onFail() {
    final Callback nextCallback = new ChainedFailCallback(this);
    FILTER_FETCH_STEP.execute(list, request, nextCallback);
  }
}
