package feature.calendars.content.data;

/**
 * When in the day a calendar event falls, as the calendar server marks it.
 */
public enum DateTimeType {
	/** At the time given. */
	TIME,
	/** Before the market opens. */
	BMO,
	/** Time not supplied. */
	TNS,
	/** Date not supplied. */
	DNS
}
