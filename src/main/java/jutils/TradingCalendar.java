/*
 * Any day for which BusinessCalendar.isHoliday answers false counts as trading; weekends get no
 * separate check here.
 */
package jutils;

/**
 * Tells trading days from days off (see BusinessCalendar).
 */
public final class TradingCalendar
{
	private TradingCalendar() {
	}

	public static boolean isTradingDay( TradingTime day) {
		return !BusinessCalendar.isHoliday( day);
	}
}
