/*
 * Holds a venue's last trading date, time zone and hours text, and answers calendar questions from
 * them. isLastDay compares the venue's date today with the stored date. isOpen parses the hours
 * text on every call and checks a time against each range.
 */
package jclient;

import java.util.Calendar;
import java.util.TimeZone;

import jutils.TradingTime;

/**
 * When a contract trades at one venue (Contract2.schedule(PriceEntry)): its last trading day
 * (yyyyMMdd), the venue's time zone and its trading hours on a trading day (Monday to Friday), as
 * "HHmm-HHmm" ranges separated by ',' (a range may pass midnight).
 */
public class ContractSchedule {

    private final String m_lastTradeDate;
    private final TimeZone m_timeZone;
    private final String m_tradingHours;

    public ContractSchedule(String lastTradeDate, TimeZone timeZone, String tradingHours) {
        m_lastTradeDate = lastTradeDate;
        m_timeZone = timeZone;
        m_tradingHours = tradingHours;
    }

    /** The last trading day as yyyyMMdd. */
    public String dateText() {
        return m_lastTradeDate;
    }

    /** Whether today, in the venue's time zone, is the last trading day. */
    public boolean isLastDay() {
        // The time is moved to the venue's zone before its date text is taken, so near midnight
        // the answer follows the venue's calendar.
        TradingTime now = new TradingTime(TradingTime.now());
        now.setTimeZone(m_timeZone);
        return now.toDateString().equals(m_lastTradeDate);
    }

    public TimeZone timeZone() {
        return m_timeZone;
    }

    /** Whether the time (read in its own time zone) falls on a trading day within the trading hours. */
    public boolean isOpen(TradingTime time) {
        int day = time.get(Calendar.DAY_OF_WEEK);
        boolean today = day != Calendar.SATURDAY && day != Calendar.SUNDAY;
        // yesterday is true Tuesday to Saturday, when the previous day was a trading day. For
        // example, a 2200-0200 range is open at 01:00 Saturday but not at 01:00 Monday.
        boolean yesterday = day != Calendar.SUNDAY && day != Calendar.MONDAY;
        // With no hours text, the contract is never open.
        if (m_tradingHours == null) {
            return false;
        }
        int minute = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
        for (String range : m_tradingHours.split(",")) {
            int dash = range.indexOf('-');
            if (dash < 0) {
                continue;
            }
            int start = toMinute(range.substring(0, dash));
            int end = toMinute(range.substring(dash + 1));
            // Ranges are half-open, with the start included and the end excluded. For example,
            // 0930-1600 gives 570 to 960, so 15:59 (959) is open and 16:00 is not.
            if (start <= end ? today && minute >= start && minute < end
                    : today && minute >= start || yesterday && minute < end) {
                return true;
            }
        }
        return false;
    }

    private static int toMinute(String hhmm) {
        int value = Integer.parseInt(hhmm.trim());
        // For example, "0930" is 9*60+30 = 570 minutes; a part that is not a number throws
        // NumberFormatException.
        return value / 100 * 60 + value % 100;
    }
}
