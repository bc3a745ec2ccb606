/*
 * Converts Dates to yyyyMMdd numbers in the trading time zone, and reformats yyyyMMdd or yyyyMM
 * texts for display, handing back text that does not parse.
 */
package jutils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as numbers (yyyyMMdd) and expiry texts (yyyyMMdd or yyyyMM) for display.
 */
public final class DateUtils
{
	private DateUtils() {
	}

	/** The date as the number yyyyMMdd in the trading time zone, e.g. 20240119. */
	public static int toInt( Date date) {
		Calendar c = Calendar.getInstance( TradingTime.getTimeZone());
		c.setTime( date);
		// MONTH is zero-based, hence the +1; the fields are packed as year*10000 + month*100 +
		// day.
		return c.get( Calendar.YEAR) * 10000 + ( c.get( Calendar.MONTH) + 1) * 100 + c.get( Calendar.DAY_OF_MONTH);
	}

	private static Date parse( String text, String pattern) {
		// The length check rejects text of the wrong width before parsing, and non-lenient parsing
		// rejects out-of-range fields such as month 13.
		if ( text == null || text.length() != pattern.length())
			return null;
		try {
			SimpleDateFormat f = new SimpleDateFormat( pattern);
			f.setLenient( false);
			return f.parse( text);
		} catch ( ParseException e) {
			return null;
		}
	}

	/** A yyyyMMdd text in the medium date form of the locale; other text comes back unchanged. */
	public static String formatDate( String yyyymmdd) {
		Date d = parse( yyyymmdd, "yyyyMMdd");
		return d == null ? yyyymmdd : DateFormat.getDateInstance( DateFormat.MEDIUM).format( d);
	}

	/** A month expiry (yyyyMM) as month and year, a day expiry as formatDate does. */
	public static String formatExpiry( String expiry) {
		Date month = parse( expiry, "yyyyMM");
		// A 6-character text is tried as yyyyMM; an 8-character text fails that length check and
		// goes to formatDate.
		return month != null ? new SimpleDateFormat( "MMM yyyy").format( month) : formatDate( expiry);
	}
}
