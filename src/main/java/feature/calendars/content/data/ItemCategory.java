/*
 * Declares two constants only, with no fields, methods or ordering logic.
 */
package feature.calendars.content.data;

/**
 * How a calendar row names its event: by name alone, or with its date and time before the name.
 */
public enum ItemCategory {
	PLAIN,
	DATE_PREFIXED
}
