/*
 * Completes the ratio fetch started by ValuesWaitCallback. On done or cancel it copies what
 * resolverMap holds into the owner's map through copyResolvedValues, so a cancelled fetch still
 * keeps the ratios that arrived. On failure nothing is copied.
 */
package feature.calendars;

import java.util.Map;

/**
 * Puts the fetched ratios into the rows' entries and passes the outcome on.
 */
final class RatiosResolvedCallback implements Callback {

  final ValuesWaitCallback owner;
  final Map<Integer, Double> resolverMap;

  RatiosResolvedCallback(final ValuesWaitCallback owner, final Map<Integer, Double> resolverMap) {
    this.owner = owner;
    this.resolverMap = resolverMap;
  }

  @Override
  public void onDone() {
    CalendarHelper.copyResolvedValues(owner.map, owner.originalMap, resolverMap);
    owner.callback.onDone();
  }

  @Override
  public void onCancel() {
    CalendarHelper.copyResolvedValues(owner.map, owner.originalMap, resolverMap);
    owner.callback.onCancel();
  }

  @Override
  public void onFail() {
    owner.callback.onFail();
  }
}
