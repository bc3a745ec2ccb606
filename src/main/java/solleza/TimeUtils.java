/*
 * Two static helpers: one shifts a GMT instant by a zone offset and cuts it to its aggregation
 * period, and the other parses the server's date text.
 */
package solleza;

import java.util.TimeZone;

import jutils.TradingTime;

import solleza.settings.AggregationSettings;

/**
 * Time conversions of the historical data: server times to local bar times.
 */
final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * @return the GMT time moved into the time zone (none when null) and cut to the start of the
     *         aggregation period it falls in
     */
    static long toLocalTime(AggregationSettings settings, TimeZone timeZone, long gmtMillis) {
        // getOffset is taken at the instant itself, so daylight saving counts; with an offset of
        // 3600000, GMT 0 becomes 3600000 before the cut.
        long local = timeZone == null ? gmtMillis : gmtMillis + timeZone.getOffset(gmtMillis);
        return settings == null ? local : settings.toPeriodStart(local);
    }

    /** @return the time of the server's date text */
    static TradingTime parseTime(String text) {
        return TradingTime.parse(text);
    }
}
