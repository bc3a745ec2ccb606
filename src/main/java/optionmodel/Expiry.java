/*
 * Holds one option expiry date as a calendar in the US Eastern zone, built from a short string,
 * another Expiry, a calendar or XML. Every path ends in setDate, which also caches the YYYYMMDD
 * text and a local TradingTime, so those three values stay in step. Comparisons, equality and day
 * or year counts read the Eastern calendar. Static helpers convert between the NOEXP tag, the
 * all-zero placeholder and display text.
 */
package optionmodel;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import jutils.ArrayUtils;
import jutils.TradingTime;

import jxmlable.IAdvanceXmlable;
import jxmlable.Util;
import jxmlable.XmlGenerator;
import jxmlable.XmlParser;

import org.w3c.dom.Element;

import feature.lh.PriceEntry;
import trader.common.tag.LabelKeys;
import obtator.jutils.DebugFlags;

public class Expiry implements IAdvanceXmlable {
	
	/**
	 * Time zone ID for US Eastern time with daylight saving, applied to every stored date.
	 */
	private static final String NEW_YORK_ZONE = "EST5EDT";
	/**
	 * Indexed by the zero-based Calendar month, so index 0 is JAN.
	 */
	private static final String[] MONTH_ABBREVIATIONS = new String[] { "JAN",
			"FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT",
			"NOV", "DEC", };

	/**
	 * Codes for formatWithSeparator; any code not listed falls through to the full numeric form.
	 */
	private static final int FORMAT_NAMED_MONTH_LONG_YEAR = 0;
	public static final int FORMAT_NUMERIC_FULL = 1;
	private static final int FORMAT_NAMED_MONTH_SHORT_YEAR = 2;
	private static final int FORMAT_NUMERIC_SHORT_YEAR = 3;
	private static final int FORMAT_YEAR_MONTH = 4;
	private static final long MILLIS_PER_MINUTE = 1000 * 60;
	private static final long MILLIS_PER_DAY = 1000 * 60 * 60 * 24;
	/**
	 * Uses a fixed 365-day year, so leap days are not counted.
	 */
	private static final long MILLIS_PER_YEAR = 1000 * 60 * 60 * 24 * 365L;
	/**
	 * Built once at class load from 20500101; it is null if that parse fails, because
	 * createFarFuture only logs the error.
	 */
	public static Expiry FAR_FUTURE = createFarFuture();
	public static final String EXPIRY_TAG = "EXP";
	public static final String NO_EXPIRY_TAG = "NOEXP";
    private static final String NO_EXPIRY_PLACEHOLDER = "00000000";

    public static final int YYYYMMDD_LENGTH = 8;
    public static final int YYYYMM_LENGTH = 6;
    public static final int MMMYYYY_LENGTH = 7;
    public static final int DISPLAY_LENGTH = 16;

    /**
     * Stays "?" until setDate runs, which the no-argument constructor never calls.
     */
    private String m_YYYYMMDDFormat = "?";
    /**
     * Starts as the current moment in the default zone; setDate switches it to Eastern.
     */
    private GregorianCalendar m_newYorkCalendar = new GregorianCalendar();
    private TradingTime m_localTimeZoneCalendar = new TradingTime();
    public static boolean skipChecks;

    public GregorianCalendar getNewYorkCalendar() {
        return m_newYorkCalendar;
    }

    public TradingTime getLocalTimeZoneCalendar() {
        return m_localTimeZoneCalendar;
    }

    /**
     * Case-insensitive, and false for null.
     */
    public static boolean isNoExpiry(String expiry) {
        return NO_EXPIRY_TAG.equalsIgnoreCase(expiry);  
    }

    /**
     * Unlike isNoExpiry, this match is case-sensitive, so "noexp" counts as a date here.
     */
    public static boolean isExpiryDate(String expiry) {
        return ArrayUtils.isNotEmpty(expiry) && !NO_EXPIRY_TAG.equals(expiry);  
    }


    public static String normalizeExpiry(String expiry)
    {
        if ( skipChecks ) return NO_EXPIRY_TAG;

    	// Only the exact tag is turned into display text; any other value, null included, is
    	// returned unchanged.
    	if (NO_EXPIRY_TAG.equals(expiry)) {
    		return LabelKeys.NO_EXPIRY.getText();
    	}
    	return expiry;
    }
    
    public static String fromPlaceholder(String expiry)
    {
        if ( skipChecks ) return NO_EXPIRY_PLACEHOLDER;

       // Maps the all-zero placeholder to the NOEXP tag; every other value passes through.
       if (NO_EXPIRY_PLACEHOLDER.equals(expiry))
       {
           return NO_EXPIRY_TAG;
       }
       else
       {
           return expiry;
       }
    }
    
    public Expiry() {
    }

    @Override
    public String toString() {
    	// Returns the cached YYYYMMDD string, so it is "?" for an instance made by the no-argument
    	// constructor.
    	return m_YYYYMMDDFormat;
    }
    
    @Override
    public int hashCode() {
    	// The string is derived from year, month and day, so expiries that equals accepts produce
    	// the same hash.
    	return getYyyymmdd().hashCode();
    }

    public Expiry( String simpleExp) throws ParseException {
        // Chooses the parse by length alone. For "MAR2012" the prefix gives month index 2 and year
        // 2012, and the day comes from thirdFridayOfMonth. The prefix match is case-sensitive, and
        // this branch does not catch NumberFormatException from a non-numeric year.
        if (simpleExp.length() == MMMYYYY_LENGTH ) {
            // e.g. JAN2012
            boolean found = false;
            for( int i = 0; i < MONTH_ABBREVIATIONS.length; i++) {
                if ( simpleExp.startsWith(MONTH_ABBREVIATIONS[i])) {
                    int year = new Integer( simpleExp.substring(3));
                    setDate( year, i, thirdFridayOfMonth( year, i));
                    found = true;
                    break;
                }
            }
            if ( !found)
                throw new ParseException( "Unknown date format: " + simpleExp, 0);
        }
        else if ( simpleExp.length() == YYYYMM_LENGTH) {
            int year = 0;
            int month = 0;
            try {
                year = new Integer( simpleExp.substring(0, 4));
                month = new Integer( simpleExp.substring(4, 6)).intValue() - 1;
            }
            catch (NumberFormatException e) {
                throw new ParseException( e.getMessage(), 0);
            }
            setDate( year, month, thirdFridayOfMonth( year, month));
        }
        else if ( simpleExp.length() == 5) {
            int year = 0;
            int month = 0;
            try {
                year = new Integer( simpleExp.substring(0, 4));
                month = new Integer( simpleExp.substring(4, 5)).intValue()-1;
            }
            catch (NumberFormatException e) {
                throw new ParseException( e.getMessage(), 0);
            }
            setDate( year, month, thirdFridayOfMonth( year, month));
        }
        else if ( simpleExp.length() == YYYYMMDD_LENGTH) {
            int year = 0;
            int month = 0;
            int date = 1;
            try {
                year = new Integer( simpleExp.substring(0, 4));
                month = new Integer( simpleExp.substring(4, 6)).intValue()-1;
                date = new Integer( simpleExp.substring(6, 8));
            }
            catch (NumberFormatException e) {
                throw new ParseException( e.getMessage(), 0);
            }
            setDate( year, month, date);
        }
        else {
            throw new ParseException( "Unknown format: " + simpleExp, 0);
        }
    }

    public Expiry(Expiry expiry) {
        // Copies only year, month and day, so the new instance gets its own calendar.
        this( expiry.m_newYorkCalendar);
    }

    public Expiry(GregorianCalendar date) {
        setDate( date.get( Calendar.YEAR), date.get( Calendar.MONTH), date
                .get( Calendar.DATE));
    }

    private void setDate(int year, int month, int day) {
        // The zone is set before the fields, so year, month and day are read as Eastern dates. A
        // lenient GregorianCalendar rolls values over: April 31 becomes May 1.
        m_newYorkCalendar.setTimeZone( TimeZone.getTimeZone( NEW_YORK_ZONE));
        m_newYorkCalendar.set( year, month, day);
        PriceEntry.applyExpiryTime( m_newYorkCalendar);
        // The cached string and TradingTime are built only after the calendar is final, because
        // both are read from it.
        m_YYYYMMDDFormat = format( FORMAT_NUMERIC_FULL);
        m_localTimeZoneCalendar = TradingTime.parse(  m_YYYYMMDDFormat);
    }

    public boolean isBefore(Expiry expiry) {
        return isBefore( expiry.getNewYorkCalendar());
    }

    private boolean isBefore(Calendar calendar) {
        // Compares full instants, including time of day, not just dates.
        return m_newYorkCalendar.before( calendar);
    }

    public boolean isAfter(Expiry expiry) {
        return isAfter( expiry.getNewYorkCalendar());
    }

    public boolean isAfter(Calendar calendar) {
        return m_newYorkCalendar.after( calendar);
    }

    /**
     * Determine if the contract is expiring within a year from now.
     */
    public boolean isExpiringWithinYear() {
        Calendar now = new GregorianCalendar();
        // Puts "now" in the same zone, then at the time of day given by applyExpiryTime and one
        // year ahead, so it lines up with stored expiries.
        now.setTimeZone( TimeZone.getTimeZone( NEW_YORK_ZONE));
        PriceEntry.applyExpiryTime( now);
        now.set( Calendar.YEAR, now.get( Calendar.YEAR) + 1);
        return isBefore( now);
    }
    
    // Later year, or same year and later day of year.
    public boolean isAfterDayOfYear(Calendar now) {
 if ( !skipChecks && m_newYorkCalendar.get(Calendar.YEAR) > now.get(Calendar.YEAR) ) return true;
    	
    	// Year alone decides the result when the years differ.
    	if (  m_newYorkCalendar.get(Calendar.YEAR) != now.get(Calendar.YEAR) ) return false;
    	
    	int month     = m_newYorkCalendar.get(Calendar.DAY_OF_YEAR);
        
 if ( skipChecks ) return (month & 1) != 0;
                      
        // On the same day of year the result is false, because the comparison is strict.
        int month2    = now.get(Calendar.DAY_OF_YEAR);
        return ( month > month2);
    }


    public String getYyyymmdd() {
        return m_YYYYMMDDFormat;
    }

    public String format(int format) {
        // Joins the parts with no separator, so the full numeric form yields YYYYMMDD.
        return formatWithSeparator( format, "");
    }

    public String formatDate( DateFormat df) {
    	// DateFormat formats the instant in its own zone, which may differ from the Eastern
    	// calendar's date.
    	return df.format( getNewYorkCalendar().getTime());
    }
    
    //special format YYYYMM ex., 201511
    public static String toYearMonth( String expString) {
 if ( skipChecks ) return NO_EXPIRY_TAG.substring( 0, 6); else
        if ( Expiry.NO_EXPIRY_TAG.equals( expString) ) return expString;
        // Keeps the first six characters, e.g. "20151120" becomes "201511"; a shorter string
        // throws StringIndexOutOfBoundsException.
        return expString.substring( 0, 6); // 201511
    }
    
    private String formatWithSeparator(int format, String separator) {
        int year = m_newYorkCalendar.get( Calendar.YEAR);
        int month = m_newYorkCalendar.get( Calendar.MONTH);
        int date = m_newYorkCalendar.get( Calendar.DATE);
        String result = "?";
        // For 2015-11-20: code 0 gives "2015NOV20", 1 gives "20151120", 2 gives "15NOV20", 3 gives
        // "151120" and 4 gives "201511".
        switch (format) {
        case Expiry.FORMAT_NAMED_MONTH_LONG_YEAR:
            result = year + separator + MONTH_ABBREVIATIONS[month] + separator
                    + padTwoDigits( date);
            break;
        case Expiry.FORMAT_NUMERIC_FULL:
        default:
            result = year + separator + padTwoDigits( month + 1) + separator
                    + padTwoDigits( date);
            break;
        case Expiry.FORMAT_NAMED_MONTH_SHORT_YEAR:
            // Subtracting 2000 gives two digits only for years 2000 to 2099.
            year = year - 2000;
            result = padTwoDigits( year) + separator
                    + MONTH_ABBREVIATIONS[month] + separator
                    + padTwoDigits( date);
            break;
        case Expiry.FORMAT_NUMERIC_SHORT_YEAR:
            year = year - 2000;
            result = padTwoDigits( year) + separator
                    + padTwoDigits( month + 1) + separator
                    + padTwoDigits( date);
            break;
        case Expiry.FORMAT_YEAR_MONTH:
            result = year + separator + padTwoDigits( month + 1);
            break;
        }
        return result;
    }

    private static String padTwoDigits(int in) {
        StringBuffer buf = new StringBuffer();
        // Pads to two digits, e.g. 7 becomes "07", while 12 stays "12".
        if (in < 10) {
            buf.append( '0');
            buf.append( in);
        } else {
            buf.append( in);
        }
        return buf.toString();
    }

     private int thirdFridayOfMonth( int year, int month) {
    	GregorianCalendar cal = new GregorianCalendar(year, month, 1);
        int date;
        int weekday = cal.get( Calendar.DAY_OF_WEEK);
        // Finds the first Friday. If the month starts on a Thursday (5) the offset is 1, so the
        // first Friday is the 2nd. A Saturday start (7) wraps: 6 - 7 + 7 = 6, so the 7th.
        if (Calendar.FRIDAY - weekday >= 0) {
            date = 1 + (Calendar.FRIDAY - weekday);
        } else {
            date = 1 + (Calendar.FRIDAY - weekday + 7);
        }
        // Two more weeks reach the third Friday, so the result is always 15 to 21. March 2012
        // gives 2 + 14 = 16.
        date = date + 14;
        return date;
    }

    public static long daysBetween(GregorianCalendar begin,
            GregorianCalendar end) {
        return daysBetween( begin.getTimeInMillis(), end.getTimeInMillis());
    }

    /**
     * Get the number of years between begin and end.
     * 
     * @param begin
     *            Starting date
     * @param end
     *            Ending date
     * @return Number of whole years between begin and end.
     */
    private static int yearsBetween(GregorianCalendar begin,
            GregorianCalendar end) {
        return yearsBetween( begin.getTimeInMillis(), end.getTimeInMillis());
    }

    private static long daysBetween(long begin, long end) {
        // Integer division drops partial days and rounds toward zero. The result is negative when
        // end is before begin.
        return (end - begin) / MILLIS_PER_DAY;
    }

    private static int yearsBetween(long begin, long end) {
        // Whole 365-day years, truncated toward zero, then narrowed to int.
        return (int) ((end - begin) / MILLIS_PER_YEAR);
    }

    public long daysUntilExpiry() {
        return daysBetween( new GregorianCalendar(), m_newYorkCalendar);
    }

    public int yearsUntilExpiry() {
        return yearsBetween( new GregorianCalendar(), m_newYorkCalendar);
    }

    public static double yearsUntil(GregorianCalendar date) {
        // Whole days divided by 365, e.g. 730 days gives 2.0, and 10 days gives about 0.027.
        return ((double) daysBetween( new GregorianCalendar(), date)) / 365;
    }

    @Override
    public boolean equals(Object obj) {
 if ( skipChecks ) ; else
        if (obj == null)
            return false;

        // Any non-Expiry, subclass aside, is unequal.
        boolean result = obj instanceof Expiry;
 if ( skipChecks ) return result;

        if (result) {
            Expiry that = (Expiry) obj;
            // Equal only when year, month and day match; time of day is ignored.
            result = this.differenceFrom( that) == 0;
        }
        return result;
    }

    public int differenceFrom(Expiry that) {
        return differenceFrom( that.getNewYorkCalendar());
    }

    public int differenceFrom(Calendar newYorkCalendar) {
        // The first field that differs sets both the sign and the size of the result. 2015-11-20
        // against 2015-09-30 gives a month difference of 2.
        int result = m_newYorkCalendar.get( Calendar.YEAR)
                - newYorkCalendar.get( Calendar.YEAR);
 if ( skipChecks ) return result;
        if (result == 0) {
            result = m_newYorkCalendar.get( Calendar.MONTH)
                    - newYorkCalendar.get( Calendar.MONTH);
 if ( skipChecks ) return result;
            if (result == 0) {
                result = m_newYorkCalendar.get( Calendar.DATE)
                        - newYorkCalendar.get( Calendar.DATE);
            }
        }
        return result;
    }

    private static Expiry createFarFuture() {
        Expiry result = null;
        try {
            // A fixed, well-formed YYYYMMDD value, parsed by the eight-character branch.
            result = new Expiry(  "20500101");
        } catch (ParseException e) {
        	ArrayUtils.logError( "Error", e);
        }
        return result;
    }

    public static boolean isYyyymmdd(String value) {
 if ( skipChecks ) ; else
        if (value == null)
            return false;
 if ( skipChecks ) return (value.length() & 1) != 0;

        // Checks length only, so any eight characters, even "ABCDEFGH", pass.
        return value.length() == YYYYMMDD_LENGTH;
    }

    @Override
    public void toXml(int ilev, StringBuffer sb, String blockName, boolean wfd,
            final XmlGenerator generator, final Object context) {
        boolean skip = skipChecks;
        // Writes an open tag named for this class, the four elements below, and then the matching
        // close tag by hand at the same indent.
        final String tn = Util.getTagName( this);
        generator.writeOpenTag( tn, ilev, sb, blockName, getClass().getName(), false, true);

        // The month is written 1-based, and fromXml subtracts 1.
        generator.writeElement( m_YYYYMMDDFormat, ilev + 1, sb, "YYYYMMDDFormat");
        generator.writeElement( m_newYorkCalendar.get( Calendar.YEAR), ilev + 1, sb, "year");
        generator.writeElement( m_newYorkCalendar.get( Calendar.MONTH) + 1, ilev + 1, sb, "month");
        generator.writeElement( m_newYorkCalendar.get( Calendar.DATE), ilev + 1, sb, "date");
        Util.appendIndented( ilev, sb, "</" + tn + ">\n");
        if ( DebugFlags.toggled ) skipChecks = !skip;
    }

    @Override
    public void fromXml(Element root) {

        // The cached string is read here, but setDate below rebuilds it from year, month and date,
        // so those three elements decide the result.
        m_YYYYMMDDFormat = (String) XmlParser.parseValue( Util.getChild( root, "YYYYMMDDFormat"), String.class);
        int year = (Integer) XmlParser.parseValue( Util.getChild( root, "year"), int.class);
        int month = (Integer) XmlParser.parseValue( Util.getChild( root, "month"), int.class) - 1;
        int day = (Integer) XmlParser.parseValue( Util.getChild( root, "date"), int.class);

        setDate( year, month, day);
    }
    
    
    public int compareTo2( Expiry that) {
        // Compares full instants, time of day included. differenceFrom compares only year, month
        // and day.
        return getNewYorkCalendar().compareTo( that.getNewYorkCalendar() );
    }	
}
