/*
 * The second stage of value fetching. When the first wait completes, it stops the timer, gathers
 * the non-empty contracts of the rows in the done set, seeds a resolver map with NO_VALUE per
 * conid, and starts CalendarHelper.fetchRatios. RatiosResolvedCallback then copies the results
 * back through map and originalMap.
 */
package feature.calendars;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import feature.calendars.ui.CalendarItem;

import jclient.Contract2;

import obtator.jutils.thread.TaskQueue;

/**
 * Once every row's contract is known, fetches the ratios of those contracts and puts each into
 * the row's entry of the map; then the callback is told. A cancel or failure stops the timer and
 * passes on.
 */
final class ValuesWaitCallback implements Callback {

  final Map<Integer, Double> map;
  final TaskQueue timer;
  final Callback callback;
  /**
   * A raw set; its elements are cast to CalendarItem in onDone.
   */
  final Set done;
  final Map<Integer, Double> originalMap;

  ValuesWaitCallback(final Map<Integer, Double> map, final TaskQueue timer, final Callback callback, final Set done,
                     final Map<Integer, Double> originalMap) {
    this.map = map;
    this.timer = timer;
    this.callback = callback;
    this.done = done;
    this.originalMap = originalMap;
  }

  @Override
  public void onDone() {
    // The timer is stopped first on every path, before anything else runs.
    timer.stop();
    final Set<Contract2> contracts = new HashSet<Contract2>();
    for (final Object o : done) {
      final Contract2 contract = ((CalendarItem) o).getContract();
      // Rows whose contract is still empty are skipped and get no ratio entry.
      if (!Contract2.isEmpty(contract)) contracts.add(contract);
    }
    final Map<Integer, Double> resolverMap = new HashMap<Integer, Double>();
    // resolverMap is keyed by conid, so rows on the same conid share one entry: three rows on two
    // conids give two entries.
    for (final Contract2 c : contracts) resolverMap.put(c.getConId(), CalendarHelper.NO_VALUE);
    CalendarHelper.fetchRatios(contracts, resolverMap, new RatiosResolvedCallback(this, resolverMap));
  }

  @Override
  public void onCancel() {
    timer.stop();
    callback.onCancel();
  }

  @Override
  public void onFail() {
    timer.stop();
    callback.onFail();
  }
}
