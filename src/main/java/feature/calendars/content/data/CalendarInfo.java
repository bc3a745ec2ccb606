/*
 * An immutable pair of a calendar type and an item category. ContentRequest builds one per
 * answered event from the request's type, with the PLAIN category.
 */
package feature.calendars.content.data;

import feature.calendars.content.CalendarType;

/**
 * Which calendar an item comes from and how its rows name it.
 */
public class CalendarInfo {

	private final CalendarType type;
	private final ItemCategory category;

	public CalendarInfo(CalendarType type, ItemCategory category) {
		this.type = type;
		this.category = category;
	}

	public CalendarType getType() {
		return type;
	}

	public ItemCategory getCategory() {
		return category;
	}
}
