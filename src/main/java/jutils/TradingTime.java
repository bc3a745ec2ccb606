/*
 * Mutable wrapper of a GregorianCalendar. New instances take the shared static trading zone, and
 * static helpers create, parse, format and compare them. The unset flag makes the text methods
 * answer empty until setTimeInMillis or setTime gives a real time, while the calendar keeps the
 * creation time in the meantime. copy and clone duplicate the calendar, whereas addDays, set and
 * add change this instance in place.
 */
package jutils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A point in time in a time zone, by default the trading time zone. Texts are written
 * "yyyyMMdd HH:mm:ss", and read in that form, with '-' between date and time, or as a date alone.
 */
public class TradingTime implements Cloneable
{
	private static final String DATE_TIME = "yyyyMMdd HH:mm:ss";
	/**
	 * parse tries these in this order, but only a pattern whose length equals the trimmed text: 17
	 * characters try the first two patterns, 14 only "yyyyMMdd HH:mm", and 8 only "yyyyMMdd".
	 */
	private static final String[] PATTERNS = { DATE_TIME, "yyyyMMdd-HH:mm:ss", "yyyyMMdd HH:mm", "yyyyMMdd"};

	/**
	 * volatile, so a zone set by setTradingTimeZone is seen by all threads; existing times keep
	 * the zone they were created with.
	 */
	private static volatile TimeZone s_timeZone = TimeZone.getDefault();

	private Calendar m_calendar;
	/** No time is set (an order's good-till date while it has none): its texts are empty until a time is set. */
	private boolean m_unset;

	/** Now, in the trading time zone. */
	public TradingTime() {
		m_calendar = new GregorianCalendar( s_timeZone);
	}

	public TradingTime( long millis) {
		this();
		m_calendar.setTimeInMillis( millis);
	}

	/** The time zone new times are in. */
	public static TimeZone getTimeZone() {
		return s_timeZone;
	}

	public static void setTradingTimeZone( TimeZone zone) {
		s_timeZone = zone;
	}

	public static long now()         { return System.currentTimeMillis(); }
	public static long currentTime() { return System.currentTimeMillis(); }
	public static TradingTime current()         { return new TradingTime(); }
	public static TradingTime of( long millis)  { return new TradingTime( millis); }
	public static TradingTime fromMillis( long millis) { return new TradingTime( millis); }
	public static TradingTime from( long millis)       { return new TradingTime( millis); }

	/** A time not set yet: it writes empty texts until a time is set. */
	public static TradingTime unset() {
		TradingTime t = new TradingTime();
		// The calendar still holds the current time, and getTimeInMillis and equals use it even
		// while the time is unset.
		t.m_unset = true;
		return t;
	}

	/** Whole days from the time to the later millis. */
	public static long daysBetween( TradingTime from, long toMillis) {
		// Integer division truncates toward zero: 36 hours later gives 1 and 36 hours earlier
		// gives -1, because days are counted as fixed 24-hour blocks.
		return ( toMillis - from.getTimeInMillis()) / ( 24L * 60 * 60 * 1000);
	}

	private static SimpleDateFormat format( String pattern, TimeZone zone) {
		// A new SimpleDateFormat on every call, so no formatter instance is ever shared between
		// threads.
		SimpleDateFormat f = new SimpleDateFormat( pattern);
		f.setTimeZone( zone);
		return f;
	}

	public static String format( long millis)     { return format( DATE_TIME, s_timeZone).format( new Date( millis)); }
	public static String formatTime( long millis) { return format( millis); }
	/** The time of day now. */
	public static String formatNow() { return format( "HH:mm:ss", s_timeZone).format( new Date()); }

	public static TradingTime parse( String text) {
		return parse( text, s_timeZone);
	}

	/** The time the text gives in the zone; null, logged, when the text has none of the forms. */
	public static TradingTime parse( String text, TimeZone zone) {
		if ( text != null) {
			for ( String pattern : PATTERNS) {
				SimpleDateFormat f = format( pattern, zone);
				// Not lenient, so an out-of-range field such as month 13 throws ParseException
				// instead of rolling over into the next year.
				f.setLenient( false);
				try {
					// SimpleDateFormat.parse ignores trailing text, so without the length check
					// the 14-character pattern would read a 17-character text and drop its
					// seconds.
					if ( text.trim().length() == pattern.length()) {
						TradingTime t = new TradingTime( f.parse( text.trim()).getTime());
						// The parsed instant is kept, and the result's calendar is moved into the
						// parse zone so its fields read as the text gave them.
						t.setTimeZone( zone);
						return t;
					}
				} catch ( ParseException e) {
					// next form
				}
			}
		}
		// Reached for null, for a length that matches no pattern, and when every pattern of that
		// length fails.
		ArrayUtils.warn( "unparsable time [" + text + "]");
		return null;
	}

	/** The earlier of the two; a null one is left out. */
	public static TradingTime earliest( TradingTime a, TradingTime b) {
		if ( a == null) return b;
		if ( b == null) return a;
		// On equal times the first argument wins, both here and in latest.
		return a.getTimeInMillis() <= b.getTimeInMillis() ? a : b;
	}

	/** The later of the two; a null one is left out. */
	public static TradingTime latest( TradingTime a, TradingTime b) {
		if ( a == null) return b;
		if ( b == null) return a;
		return a.getTimeInMillis() >= b.getTimeInMillis() ? a : b;
	}

	/** Midnight of the first day of the week that holds the time. */
	public static long startOfWeek( long millis) {
		Calendar c = new GregorianCalendar( s_timeZone);
		c.setTimeInMillis( millis);
		c.set( Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
		c.set( Calendar.HOUR_OF_DAY, 0);
		c.set( Calendar.MINUTE, 0);
		c.set( Calendar.SECOND, 0);
		c.set( Calendar.MILLISECOND, 0);
		// If setting the first day of the week moved the result past the input, the result goes
		// back one week, so it is never after millis.
		if ( c.getTimeInMillis() > millis)
			c.add( Calendar.WEEK_OF_YEAR, -1);
		return c.getTimeInMillis();
	}

	public long getTimeInMillis()            { return m_calendar.getTimeInMillis(); }
	/**
	 * Only setTimeInMillis and setTime clear the unset flag; set and add leave it as it is.
	 */
	public void setTimeInMillis( long millis){ m_calendar.setTimeInMillis( millis); m_unset = false; }
	public Date getTime()                    { return m_calendar.getTime(); }
	public Date getDate()                    { return m_calendar.getTime(); }
	public void setTime( Date date)          { m_calendar.setTime( date); m_unset = false; }
	public int get( int field)               { return m_calendar.get( field); }
	public void set( int field, int value)   { m_calendar.set( field, value); }
	public void add( int field, int amount)  { m_calendar.add( field, amount); }
	public TimeZone getZone()                { return m_calendar.getTimeZone(); }
	/** The zone's offset from UTC at this time, in whole hours, as text ("-5"). */
	public String zone() {
		// ZONE_OFFSET plus DST_OFFSET gives the full offset in milliseconds, and dividing by
		// 3600000 drops minutes toward zero, so an offset of five and a half hours gives "5".
		return String.valueOf( ( m_calendar.get( Calendar.ZONE_OFFSET) + m_calendar.get( Calendar.DST_OFFSET)) / 3600000);
	}
	public void setTimeZone( TimeZone zone)  { m_calendar.setTimeZone( zone); }

	/** Moves this time by the days and returns it. */
	public TradingTime addDays( int days) {
		// Adding to DAY_OF_MONTH rolls over month and year ends.
		m_calendar.add( Calendar.DAY_OF_MONTH, days);
		return this;
	}

	/** A new time the days after this one. */
	public TradingTime plusDays( int days) {
		return copy().addDays( days);
	}

	/** Saturday and Sunday are closed. */
	public boolean isClosed() {
		int day = m_calendar.get( Calendar.DAY_OF_WEEK);
		return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
	}

	public boolean isTradingHours() {
		return !isClosed();
	}

	public TradingTime copy() {
		// The calendar built by new TradingTime() is replaced at once by a clone, so the copy
		// keeps this time's zone and not the current trading zone.
		TradingTime t = new TradingTime();
		t.m_calendar = (Calendar) m_calendar.clone();
		t.m_unset = m_unset;
		return t;
	}

	@Override
	public Object clone() {
		return copy();
	}

	public String format()           { return m_unset ? "" : format( DATE_TIME, getZone()).format( getTime()); }
	public String toDateTimeString() { return format(); }
	public String toDateString()     { return m_unset ? "" : format( "yyyyMMdd", getZone()).format( getTime()); }

	/** Date and time in the form of the default locale. */
	public String toDisplayString() {
		if ( m_unset) return "";
		// The result depends on the locale, so parse cannot read it back.
		DateFormat f = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.MEDIUM);
		f.setTimeZone( getZone());
		return f.format( getTime());
	}

	@Override
	public boolean equals( Object o) {
		// Equality and hashCode use only the instant: zones and the unset flag are ignored, so an
		// unset time equals a set time at the same millisecond.
		return o instanceof TradingTime && ((TradingTime) o).getTimeInMillis() == getTimeInMillis();
	}

	@Override
	public int hashCode() {
		return Long.hashCode( getTimeInMillis());
	}

	@Override
	public String toString() {
		return format();
	}
}
