/*
 * A calendar step that subscribes to one price entry per row through CalendarHelper and, once the
 * subscriptions report done, removes the expired rows before handing control to the caller's
 * callback. Cancel and failure skip the removal and are passed straight through.
 */
package feature.calendars;

import java.util.LinkedHashMap;
import java.util.Map;

import feature.calendars.content.ContentRequest;
import feature.calendars.ui.CalendarItem;
import feature.calendars.ui.CalendarSortModel;
import feature.lh.PriceEntry;

/**
 * Asks the price entry (trading schedule) of every item's contract and, when all are in, drops
 * the items whose entry has expired.
 */
final class PriceStep implements CalendarStep {

	@Override
	public void execute(final CalendarSortModel<CalendarItem> list, final ContentRequest request, final Callback callback) {
		// An empty list finishes at once: no subscription is made, and the callback still hears
		// onDone.
		if (list.isEmpty()) {
			callback.onDone();
			return;
		}
		// LinkedHashMap keeps the rows in list order. Every row starts mapped to the NO_LOCK
		// placeholder, and the same map goes to the filter callback, so removeExpired reads
		// whatever the subscriptions left in it.
		final Map<CalendarItem, PriceEntry> map = new LinkedHashMap<>();
		for (CalendarItem item : list) {
			map.put(item, CalendarHelper.NO_LOCK);
		}
		CalendarHelper.subscribeAll(map, new ExpiredFilterCallback(list, map, callback));
	}

	/** Drops the expired items once the entries are in, then tells the next callback. */
	private static final class ExpiredFilterCallback implements Callback {
		private final CalendarSortModel<CalendarItem> list;
		private final Map<CalendarItem, PriceEntry> map;
		private final Callback next;

		ExpiredFilterCallback(CalendarSortModel<CalendarItem> list, Map<CalendarItem, PriceEntry> map, Callback next) {
			this.list = list;
			this.map = map;
			this.next = next;
		}

		@Override
		public void onDone() {
			CalendarHelper.removeExpired(list, map);
			next.onDone();
		}

		@Override
		public void onCancel() {
			next.onCancel();
		}

		@Override
		public void onFail() {
			next.onFail();
		}
	}
}
