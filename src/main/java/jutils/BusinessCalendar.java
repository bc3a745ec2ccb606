/*
 * Answers whether a day is a day off by asking the TradingTime whether it is closed.
 */
package jutils;

/**
 * Tells business days from days off. The tree holds no holiday list, so the days off are the
 * weekend days.
 */
public final class BusinessCalendar
{
	private BusinessCalendar() {
	}

	public static boolean isHoliday( TradingTime day) {
		return day.isClosed();
	}
}
