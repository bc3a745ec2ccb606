/*
 * Captures the current moment in the trading time zone when now() is called, and reads its
 * Calendar fields. The Calendar is private and never handed out.
 */
package jutils;

import java.util.Calendar;

/**
 * A point in time in the trading time zone, read by Calendar field.
 */
public class DateTime
{
	private final Calendar calendar;

	private DateTime( Calendar calendar) {
		this.calendar = calendar;
	}

	public static DateTime now() {
		return new DateTime( Calendar.getInstance( TradingTime.getTimeZone()));
	}

	/** The value of a Calendar field, e.g. Calendar.YEAR. */
	public int get( int field) {
		return calendar.get( field);
	}
}
