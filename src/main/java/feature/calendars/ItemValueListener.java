/*
 * One listener per calendar row in a batch. All listeners share the done set, which records the
 * answered rows and also serves as their lock. A found contract stores its conid, as a double, in
 * originalMap; a failed lookup stores MAX_RATIO in map.
 */
package feature.calendars;

import java.util.Map;
import java.util.Set;

import feature.calendars.ui.CalendarItem;

import jclient.Contract2;

import trader.common.data.ContractListener;

/**
 * Waits for the contract of one calendar row: its conid goes into the original map under the
 * row's id (the ratios are looked up by it later). When every row is in, the wait callback runs.
 * A row whose contract fails sorts last.
 */
final class ItemValueListener implements ContractListener {

  final Map<Integer, Double> map;
  final CalendarItem item;
  final Map<Integer, Double> originalMap;
  final Callback waitCallback;
  final Set done;

  ItemValueListener(final Map<Integer, Double> map, final CalendarItem item, final Map<Integer, Double> originalMap,
                    final Callback waitCallback, final Set done) {
    this.map = map;
    this.item = item;
    this.originalMap = originalMap;
    this.waitCallback = waitCallback;
    this.done = done;
  }

  @Override
  public void onContract(final Contract2 contract) {
    synchronized (done) {
      originalMap.put(item.getId(), (double) contract.getConId());
      finish();
    }
  }

  @Override
  public void onError(final String message) {
    synchronized (done) {
      map.put(item.getId(), CalendarHelper.MAX_RATIO);
      finish();
    }
  }

  private void finish() {
    // add returns false for a row already answered, so a second answer neither counts nor fires
    // again. With 3 entries in map, the third distinct row to answer calls onDone once.
    if (done.add(item) && done.size() >= map.size()) {
      waitCallback.onDone();
    }
  }
}
