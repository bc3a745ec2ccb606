/*
 * Stores raw dividend figures through its setters. The display getters turn them into two-decimal
 * grouped text, or an empty string when a figure is unknown. getYield derives a percentage from
 * the stored dividends and a price the caller supplies. The static checks decide which contracts
 * qualify: accepts narrows the contract to Contract2 and defers to isSupported, and isSubscribed
 * returns the same answer as isSupported.
 */
package torlerel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The dividend figures a contract's dividend ticks bring (the dividend columns show them, tick
 * consumers get it on each update). Double.MAX_VALUE, and a null date, mean not known.
 */
public class TickFilter
{
	/**
	 * A figure that really equals Double.MAX_VALUE reads as unknown, because the sentinel and the
	 * value cannot be told apart.
	 */
	private static final double NONE = Double.MAX_VALUE;

	private double dividends = NONE;
	private double dividendsPerShare = NONE;
	private double nextDividend = NONE;
	private Date nextDividendDate;

	public double getDividends()                  { return dividends; }
	public void setDividends( double d)           { dividends = d; }
	public double getDividendsPerShare()          { return dividendsPerShare; }
	public void setDividendsPerShare( double d)   { dividendsPerShare = d; }
	public double getNextDividend()               { return nextDividend; }
	public void setNextDividend( double d)        { nextDividend = d; }
	public Date getNextDividendDate()             { return nextDividendDate; }
	public void setNextDividendDate( Date d)      { nextDividendDate = d; }

	/** The dividends as a percentage of the price; not known without dividends or a positive price. */
	public double getYield( double price) {
		// For example, dividends 2.5 and price 50 give 2.5 / 50 * 100 = 5.0. A zero or negative
		// price gives NONE, so the division never runs with a zero divisor.
		return dividends == NONE || price == NONE || price <= 0 ? NONE : dividends / price * 100;
	}

	public String getDividendsDisplay()           { return format( dividends); }
	public String getDividendsPerShareDisplay()   { return format( dividendsPerShare); }
	public String getNextDividendDisplay()        { return format( nextDividend); }
	public String getYieldDisplay( double price)  { return format( getYield( price)); }

	public String getNextDividendDateDisplay() {
		// A new formatter is made on each call because SimpleDateFormat keeps mutable state;
		// sharing one would need locking. The date is formatted in the default time zone.
		return nextDividendDate == null ? "" : new SimpleDateFormat( "yyyy-MM-dd").format( nextDividendDate);
	}

	private static String format( double d) {
		// For example, 1234.5 shows as "1,234.50". DecimalFormat rounds half-even by default, so
		// 0.125 shows as "0.12".
		return d == NONE ? "" : new DecimalFormat( "#,##0.00").format( d);
	}

	/** Whether the contract has fundamental ratio ticks to ask for: stocks have them. */
	// guess: no file names the kinds of contract that carry ratio ticks
	public static boolean isSupported( jclient.Contract2 contract) {
		// isEmpty is checked first, so getSecType is read only for a non-empty contract.
		return !jclient.Contract2.isEmpty( contract) && contract.getSecType() == jfix.SecType.STK;
	}

	/**
	 * Whether the contract's ratio ticks are subscribed: the ratio listeners ask for them for every
	 * supported contract they follow.
	 */
	// guess: no subscription list of ratio ticks is kept apart from the listeners that ask
	public static boolean isSubscribed( jclient.Contract2 contract) {
		return isSupported( contract);
	}

	/** Whether the contract takes dividend ticks (the dividend columns show nothing for others). */
	public static boolean accepts( jclient.Contract contract) {
		// instanceof is false for null and for a plain Contract, so both give false without
		// calling isSupported.
		return contract instanceof jclient.Contract2 && isSupported( (jclient.Contract2) contract);
	}
}
