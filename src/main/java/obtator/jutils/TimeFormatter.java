/*
 * Formats the time of day of a date in a given zone with one of three fixed patterns, and supplies
 * UTC.
 */
package obtator.jutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Time texts. Times on the wire ("yyyyMMdd-HH:mm:ss") are in UTC.
 */
public final class TimeFormatter
{
	public static final TimeZone TIME_ZONE = TimeZone.getTimeZone( "UTC");

	private static final String[] PATTERNS = { "HH:mm:ss z", "HH:mm z", "HH:mm:ss"};

	private TimeFormatter() {
	}

	/**
	 * The time of day of the date in the zone: style 0 with seconds and zone, 1 without
	 * seconds, 2 with seconds only. "" for no date.
	 */
	public static String format( TimeZone zone, Date date, int style) {
		if ( date == null)
			return "";
		// Out-of-range styles are clamped: -1 uses pattern 0, 5 uses pattern 2. A new formatter is
		// made for each call.
		SimpleDateFormat f = new SimpleDateFormat( PATTERNS[Math.max( 0, Math.min( style, PATTERNS.length - 1))]);
		// The zone sets both the clock time shown and the z suffix in patterns 0 and 1.
		f.setTimeZone( zone);
		return f.format( date);
	}
}
