/*
 * The base of events that cover a period, holding the server's from and to texts as dates and as
 * date-times. getAffectedPeriod takes, for each end, the date-time when present and the date
 * otherwise. copyRangeFrom copies the time and all four texts from another event.
 */
package solleza.xml;

import jutils.DateRange;

/**
 * An event that covers a period: from a date (and time) to a date (and time), as the server
 * writes them.
 */
public abstract class TimeRangeEvent extends Event {
    private String m_fromDate;
    private String m_fromDateTime;
    private String m_toDate;
    private String m_toDateTime;

    public String getFromDate() {
        return m_fromDate;
    }

    public String getFromDateTime() {
        return m_fromDateTime;
    }

    public String getToDate() {
        return m_toDate;
    }

    public String getToDateTime() {
        return m_toDateTime;
    }

    /** @return the covered period, each end taken with its time when the server gave one */
    public DateRange getAffectedPeriod() {
        // Each end is chosen on its own: with only the from date-time missing, the start uses the
        // from date while the end still uses its date-time. With all four texts null, both ends
        // are null.
        return new DateRange(m_fromDateTime != null ? m_fromDateTime : m_fromDate,
                m_toDateTime != null ? m_toDateTime : m_toDate);
    }

    /** @return the time of the event in milliseconds */
    public long getEventTime() {
        return getTime();
    }

    /** Takes the time and the period of the other event. */
    protected void copyRangeFrom(TimeRangeEvent other) {
        // The time is copied first, then the four texts; the strings are shared, which is harmless
        // because Java strings cannot change.
        setTime(other.getTime());
        m_fromDate = other.m_fromDate;
        m_fromDateTime = other.m_fromDateTime;
        m_toDate = other.m_toDate;
        m_toDateTime = other.m_toDateTime;
    }
}
