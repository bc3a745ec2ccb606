/*
 * Twelve days around today, from five days before to six days after, each with a day offset; only
 * yesterday, today and tomorrow have a translated label. Dates are computed on each call by
 * shifting a new TradingTime and are formatted as yyyyMMdd in the EST zone. The lookups compare an
 * event date string with these formatted dates.
 */
package feature.calendars.content;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import jutils.BusinessCalendar;
import jutils.CommonUtils;
import jutils.TradingTime;

import trader.common.tag.LabelKeys;

public enum CalendarPeriod {

	BEFORE_YESTERDAY_4(null, -5),
	BEFORE_YESTERDAY_3(null, -4),
	BEFORE_YESTERDAY_2(null, -3),
	BEFORE_YESTERDAY_1(null, -2),
	YESTERDAY(LabelKeys.YESTERDAY.getTranslated(), -1),
	TODAY(LabelKeys.TODAY.getTranslated(), 0),
	TOMORROW(LabelKeys.TOMORROW.getTranslated(), 1),
	AFTER_TOMORROW_0(null, 2),
	AFTER_TOMORROW_1(null, 3),
	AFTER_TOMORROW_3(null, 4),
	AFTER_TOMORROW_4(null, 5),
	AFTER_TOMORROW_5(null, 6);
	
	private final static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
	
	public static final TimeZone TIME_ZONE  = TimeZone.getTimeZone("EST");
	
	static {
		DATE_FORMAT.setTimeZone(TIME_ZONE);
	}
	
	private final String m_prefix;
	
	private final int m_offsetFromToday;
	
	public String prefix() {
		return m_prefix;
	}
	
	public int offsetFromToday() {
		return m_offsetFromToday;
	}
	
	private CalendarPeriod(String prefix, int offsetFromCurrentDate) {
		m_prefix = prefix;
		m_offsetFromToday = offsetFromCurrentDate;
	}
	
	public Date getDate() {
		TradingTime calendar = new TradingTime();
		{
			// Offset 0 uses the TradingTime as it is and skips addDays.
			return((m_offsetFromToday != 0) ? calendar.addDays(m_offsetFromToday).getTime() : calendar.getTime());
		}
	}
	
	public String getFormattedDate() {
		return DATE_FORMAT.format(getDate());
	}

	/**
	 *  Return an enumeration in accordance with the specified date
	 * 
	 * @param eventDate The event date
	 * @return CalendarPeriod The calendar period
	 */
	public static CalendarPeriod findByDate(String eventDate) {
		{
			CalendarPeriod[] periods = CalendarPeriod.values();
			int length = periods.length;
			for (int i = 0; i < length; ++i) {
				CalendarPeriod value = periods[i];
				boolean flag2 = false;
				{
					flag2 = CommonUtils.areEqual(value.getFormattedDate(), eventDate);
					if (flag2) {
						return value;
					}
				}
			}
		}
		// A date outside the window, or not in yyyyMMdd form, gives null.
		return null;
	}
	
	/**
	 *  Return an Enum for previous business day given event date
	 * 
	 * @param eventDate The event date
	 * @return CalendarPeriod The last business day before the given event date, or null
	 */
	public static CalendarPeriod findPreviousBusinessDayByDate(String eventDate)  {
		CalendarPeriod previous = null;
		{
			CalendarPeriod[] periods = CalendarPeriod.values();
			int length = periods.length;
			// Constants are walked in ascending offset order, so previous always holds the latest
			// non-holiday day before the current one.
			for (int i = 0; i < length; ++i) {
				CalendarPeriod value = periods[i];
				boolean flag2 = CommonUtils.areEqual(value.getFormattedDate(), eventDate);
				{
					if (flag2) {
						// The match is checked before it can become previous. Example: if the date
						// is TODAY's and YESTERDAY is a holiday, BEFORE_YESTERDAY_1 is returned if
						// it is not a holiday. A match on BEFORE_YESTERDAY_4 returns null.
						return previous;
					}
				}
				final TradingTime dateAsktime = TradingTime.parse(value.getFormattedDate(), TIME_ZONE);
				{
					if (!BusinessCalendar.isHoliday(dateAsktime)) {
						previous = value;
					}
				}
			}
		}
		return null;
	}
}
