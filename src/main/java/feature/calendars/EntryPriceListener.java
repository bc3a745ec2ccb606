/*
 * Fills one slot of a shared map from calendar item to price entry, and fires the step's callback
 * once the map is complete.
 */
package feature.calendars;

import java.util.Map;

import feature.calendars.ui.CalendarItem;
import feature.lh.PriceEntry;

import jutils.Callback;

/**
 * Takes the price entry of one calendar item; once every item of the map has its entry, the
 * callback is told the step is done.
 */
class EntryPriceListener implements Callback<PriceEntry> {

	private final Map.Entry<CalendarItem, PriceEntry> entry;
	private final Map<CalendarItem, PriceEntry> map;
	private final feature.calendars.Callback callback;

	EntryPriceListener(Map.Entry<CalendarItem, PriceEntry> entry, Map<CalendarItem, PriceEntry> map,
		feature.calendars.Callback callback) {
		this.entry = entry;
		this.map = map;
		this.callback = callback;
	}

	@Override
	public void onComplete(PriceEntry result) {
		boolean done;
		synchronized (map) {
			// Only the answer that replaces the NO_LOCK placeholder can finish the step, so a
			// repeated answer for the same entry cannot fire onDone a second time. A null result
			// is stored as DEFAULT_STATUS.
			boolean first = entry.getValue() == CalendarHelper.NO_LOCK;
			entry.setValue(result == null ? CalendarHelper.DEFAULT_STATUS : result);
			done = first && CalendarHelper.allValuesPresent(map);
		}
		// The callback runs after the map's lock is released, so it does not hold up the listeners
		// of the other entries.
		if (done) {
			callback.onDone();
		}
	}
}
