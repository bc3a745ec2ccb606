/*
 * Receives one contract's ratio text, parses it with a fresh RatioController, and records the
 * configured ratio under the conid in a map shared with the other listeners. The write and the
 * all-present check run under the map's lock, so the check sees every other listener's write.
 */
package feature.calendars;

import java.util.Map;

import feature.company.ratios.RatioController;
import feature.company.ratios.RatioValue;
import feature.company.ratios.RuntimeSettings;

import jclient.record.ResultListener;

/**
 * Takes the ratios text of one contract: the sort ratio goes into the map under the conid (the
 * largest value when the contract has none); when every entry is in, the wait callback runs.
 */
final class RatioListener implements ResultListener {

  final int conId;
  final Map<Integer, Double> map;
  final Callback waitCallback;

  RatioListener(final int conId, final Map<Integer, Double> map, final Callback waitCallback, final RatioAccess access) {
    this.conId = conId;
    this.map = map;
    this.waitCallback = waitCallback;
  }

  @Override
  public void handleText(final String text) {
    final RatioController ratios = new RatioController(null, false);
    ratios.handleText(text);
    final RatioValue value = ratios.getValue(RuntimeSettings.RATIO);
    synchronized (map) {
      // A missing or empty ratio stores MAX_RATIO, so the entry still counts as answered.
      map.put(conId, value == null || value.isEmpty() ? CalendarHelper.MAX_RATIO : value.getNumber());
      if (CalendarHelper.allValuesPresent(map)) waitCallback.onDone();
    }
  }
}
