/*
 * Turns a time in milliseconds into a Calendar at the start of its month or week, in the time zone
 * TradingTime gives; week starts come from TradingTime.startOfWeek.
 */
package jutils;

import java.util.Calendar;

/**
 * Starts of weeks and months, in the trading time zone.
 */
public final class CalendarUtils
{
	private CalendarUtils() {
	}

	private static Calendar midnight( long millis) {
		Calendar c = Calendar.getInstance( TradingTime.getTimeZone());
		c.setTimeInMillis( millis);
		c.set( Calendar.HOUR_OF_DAY, 0);
		c.set( Calendar.MINUTE, 0);
		c.set( Calendar.SECOND, 0);
		c.set( Calendar.MILLISECOND, 0);
		return c;
	}

	/** Midnight of the first day of the month that holds the time. */
	public static Calendar startOfMonth( long millis) {
		Calendar c = midnight( millis);
		// Set after midnight zeroed the time of day, so for example 14:30 on the 19th becomes
		// 00:00 on the 1st of the same month.
		c.set( Calendar.DAY_OF_MONTH, 1);
		return c;
	}

	/** Midnight of the first day of the week that holds the time. */
	public static Calendar startOfWeek( long millis) {
		Calendar c = Calendar.getInstance( TradingTime.getTimeZone());
		c.setTimeInMillis( TradingTime.startOfWeek( millis));
		return c;
	}

	public static Calendar monthStart( long millis) { return startOfMonth( millis); }
	public static Calendar weekStart( long millis)  { return startOfWeek( millis); }
}
