package feature.calendars;

import static feature.calendars.CalendarHelper.sortByValue;

import java.util.Map;

import feature.calendars.ui.CalendarSortModel;

/**
 * Acts only on the first of onDone, onCancel or onFail. Later signals, such as a timeout after
 * completion, are ignored.
 */
class OnceCallback implements Callback {
  /**
   * Volatile so that a signal arriving on another thread sees the flag.
   */
  private volatile boolean done;

  final CalendarSortModel list;
  final Map map;
  final Callback next;
  final PriceFetchStep parent;

  OnceCallback(final PriceFetchStep parent, final CalendarSortModel list, final Map map, final Callback next) {
    this.parent = parent;
    this.list = list;
    this.map = map;
    this.next = next;
  }

  @Override
  public void onDone() {
    if (!done) {
      done = true;

      // Sort the list by the fetched values.
      sortByValue(list, map);

      next.onDone();
    }
  }

  @Override
  public void onCancel() {
    if (!done) {
      done = true;

      // Sort the list by the fetched values.
      sortByValue(list, map);

      next.onCancel();
    }
  }

  @Override
  public void onFail() {
    if (!done) {
      done = true;

      // Sort the list by the fetched values.
      sortByValue(list, map);

      next.onFail();
    }
  }
}
