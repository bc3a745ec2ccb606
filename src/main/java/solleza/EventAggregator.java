/*
 * Merges bars whose GMT time maps to the same local time into one bar, keeping the other events in
 * their order. The merged bars follow those events, sorted.
 */
package solleza;

import solleza.settings.AggregationSettings;
import solleza.xml.Bar;
import solleza.xml.Event;
import solleza.xml.Events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class EventAggregator {
	private final AggregationSettings settings;
	private final TimeZone timeZone;

	EventAggregator(AggregationSettings settings, String timeZoneId) {
		super();
		this.settings = settings;
		// A null zone id gives a null zone, which is passed on to TimeUtils.toLocalTime.
		this.timeZone = timeZoneId == null ? null : TimeZone.getTimeZone(timeZoneId);
	}

	public Events aggregateBars(List<Event> events) {
		Map<Long, Bar> aggregated = new HashMap<Long, Bar>();
		Events events2 = new Events();
		for (Event event : events) {
			if (event instanceof Bar) {
				Bar bar = (Bar) event;
				long localTime = toLocalTime(bar.getGmtTime());
				// The first bar for a key is stored as its copy() and later bars are aggregated
				// into that copy.
				Bar existing =  aggregated.get(localTime);
				if (existing == null) {
					existing = bar.copy();
					aggregated.put(localTime, existing);
				} else {
					existing.aggregate(bar);
				}
			} else {
				events2.add(event);
			}
		}
		List<Bar> bars = new ArrayList<Bar>(aggregated.values());
		Collections.sort(bars);
		events2.addAll(bars);
		return events2;
	}

	long toLocalTime(long gmtMilis) {
		return TimeUtils.toLocalTime(settings, timeZone, gmtMilis);
	}

}
