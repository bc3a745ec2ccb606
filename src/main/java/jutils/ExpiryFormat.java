/*
 * Parses every expiry with SimpleDateFormat in Locale.US, non-lenient, and only when the text is
 * exactly the pattern's width; format builds symbols by upper-casing the US month name.
 * formatMonth and formatDate produce symbols, display renames the month in the user's locale, and
 * normalize turns typed months back into yyyyMM.
 */
package jutils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Expiry texts of contracts: the month (yyyyMM) or last trade date (yyyyMMdd) the server gives,
 * as the short month symbols contract descriptions are built with (e.g. DEC24), as shown to the
 * user, and a month the user typed turned back into the yyyyMM a contract request takes.
 * Text that is no such expiry is handed back unchanged.
 */
public final class ExpiryFormat
{
	private static final String MONTH = "yyyyMM";
	private static final String DATE = "yyyyMMdd";
	private static final String SYMBOL = "MMMyy";
	private static final String DAY_SYMBOL = "ddMMMyy";

	private ExpiryFormat() {
	}

	private static Date parse( String text, String pattern, Locale locale) {
		// With this width check, yyyyMMdd and yyyyMM can never both match the same text, and
		// non-lenient parsing rejects values such as month 13.
		if ( text == null || text.length() != pattern.length())
			return null;
		try {
			SimpleDateFormat f = new SimpleDateFormat( pattern, locale);
			f.setLenient( false);
			return f.parse( text);
		} catch ( ParseException e) {
			return null;
		}
	}

	/** The yyyyMM or yyyyMMdd expiry as a date, or null when the text is neither. */
	private static Date parseExpiry( String expiry) {
		Date d = parse( expiry, DATE, Locale.US);
		return d != null ? d : parse( expiry, MONTH, Locale.US);
	}

	private static String format( Date d, String pattern) {
		// US month names upper-cased give DEC rather than Dec, whatever the user's locale.
		return new SimpleDateFormat( pattern, Locale.US).format( d).toUpperCase( Locale.US);
	}

	/**
	 * The month symbol of a yyyyMM or yyyyMMdd expiry, e.g. 202412 and 20241220 give DEC24.
	 * @param length the width of the label the caller builds (1 by default, 8 for a contract's
	 *     label); the month symbol is what every caller's label shows, so it does not change it
	 */
	public static String formatMonth( String expiry, int length) {
		Date d = parseExpiry( expiry);
		return d == null ? expiry : format( d, SYMBOL);
	}

	/**
	 * A last trade date as a label: with room for a full date (length 8, the length of a yyyyMMdd,
	 * or more) the day is kept (20241220 gives 20DEC24), otherwise the month symbol (DEC24). Which
	 * width keeps the day is read off the callers' widths (1 and 8): a guess.
	 */
	public static String formatDate( String lastTradeDate, int length) {
		Date day = parse( lastTradeDate, DATE, Locale.US);
		// 20241220 with length 8 gives 20DEC24. With length 1, or a yyyyMM such as 202412, it
		// falls through to formatMonth and gives DEC24.
		if ( day != null && length >= DATE.length())
			return format( day, DAY_SYMBOL);
		return formatMonth( lastTradeDate, length);
	}

	/** The short form of a last trade date: its month symbol. */
	public static String formatShort( String lastTradeDate) {
		return formatMonth( lastTradeDate, 1);
	}

	/**
	 * A month symbol (MMMyy, as formatMonth gives it) as the user reads it: the month named in the
	 * user's language (DEC24 stays DEC24 in English, becomes DEZ24 in German). Other text comes
	 * back unchanged.
	 */
	public static String display( String symbol) {
		Date d = parse( symbol, SYMBOL, Locale.US);
		if ( d == null)
			return symbol;
		Calendar c = Calendar.getInstance();
		c.setTime( d);
		// Month names of the default locale lose any dots before upper-casing. symbol.substring(3)
		// keeps the two year digits, since a parsed symbol is five characters with a three-letter
		// US month.
		String name = DateFormatSymbols.getInstance().getShortMonths()[c.get( Calendar.MONTH)].replace( ".", "");
		return name.toUpperCase() + symbol.substring( 3);
	}

	/**
	 * A month the user typed as the yyyyMM expiry of a request: DEC24, Dec2024 and 202412 give
	 * 202412; a full yyyyMMdd date is kept. Other text comes back trimmed and upper-case, for the
	 * server to answer.
	 */
	public static String normalize( String month) {
		if ( month == null)
			return null;
		String text = month.trim();
		// A text that is already yyyyMM or yyyyMMdd is returned trimmed but otherwise as typed.
		if ( parseExpiry( text) != null)
			return text;
		Date d = parse( text, SYMBOL, Locale.US);
		// Tried second, for a four-digit year: Dec2024 is 7 characters, so it fails the
		// 5-character MMMyy width and parses here.
		if ( d == null)
			d = parse( text, "MMMyyyy", Locale.US);
		return d == null ? text.toUpperCase( Locale.US) : new SimpleDateFormat( MONTH, Locale.US).format( d);
	}
}
