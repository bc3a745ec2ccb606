/*
 * A static check of whether a text starts with the calendar root element.
 */
package feature.calendars.content;

import java.util.regex.Pattern;

/**
 * Knows the calendar documents among the XML the content feed brings.
 */
public final class CalendarContent {

	/** The root element of a calendar document. */
	public static final String ROOT = "CalendarContent";

	/**
	 * Allows leading whitespace and an optional XML declaration, and requires whitespace, > or /
	 * right after the name, so a longer element name does not match.
	 */
	private static final Pattern ROOT_PATTERN = Pattern.compile("^\\s*(<\\?xml[^>]*\\?>\\s*)?<" + ROOT + "[\\s>/]");

	private CalendarContent() {
	}

	public static boolean isCalendarContent(String xml) {
		return xml != null && ROOT_PATTERN.matcher(xml).find();
	}
}
