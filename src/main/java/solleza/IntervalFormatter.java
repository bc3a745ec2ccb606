/*
 * Formats a bar's span with one DateFormat, whose pattern and zone are set in the constructor.
 */
package solleza;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Writes the time span a bar covers, from its start to its end, in the chart's time zone. A bar
 * of a day or more shows dates only.
 */
public class IntervalFormatter {

    private final DateFormat m_format;

    public IntervalFormatter(boolean datesOnly, TimeZone zone) {
        m_format = new SimpleDateFormat(datesOnly ? "yyyyMMdd" : "yyyyMMdd HH:mm:ss");
        m_format.setTimeZone(zone);
    }

    /** @return "start - end"; the start alone when both give the same text */
    public synchronized String format(long start, long end) {
        // Synchronized because a SimpleDateFormat keeps state while it formats and this one
        // instance serves every caller. Example: a daily bar whose start and end fall on the same
        // date prints that date once.
        String from = m_format.format(new Date(start));
        String to = m_format.format(new Date(end));
        return from.equals(to) ? from : from + " - " + to;
    }
}
