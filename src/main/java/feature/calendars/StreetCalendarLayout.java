/*
 * An immutable holder of a street calendar page's id, config and initial calendar type. All fields
 * are final and set only in the constructor, and a null initial type is passed through unchanged.
 */
package feature.calendars;

import feature.calendars.content.CalendarType;

/**
 * The layout of the street calendar page: its id, its config, and the calendar it opens with
 * (null for the default one).
 */
public class StreetCalendarLayout {

	private final String id;
	private final StreetCalendarConfig config;
	private final CalendarType initialType;

	public StreetCalendarLayout(String id, StreetCalendarConfig config, CalendarType initialType) {
		this.id = id;
		this.config = config;
		this.initialType = initialType;
	}

	public String getId() {
		return id;
	}

	public StreetCalendarConfig getConfig() {
		return config;
	}

	public CalendarType getInitialType() {
		return initialType;
	}
}
