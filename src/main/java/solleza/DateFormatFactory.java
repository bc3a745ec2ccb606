/*
 * Picks a SimpleDateFormat pattern from the visible duration, coarsening from time only to month
 * and year. The time part is in 12- or 24-hour form, as the settings say.
 */
package solleza;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import solleza.settings.SettingsModel;

/**
 * The date format of a chart's time labels, finer for shorter visible durations.
 */
public final class DateFormatFactory {
    private static final long DAY = 24L * 3600L * 1000L;

    private DateFormatFactory() {
    }

    /**
     * @param duration the visible time span in milliseconds
     */
    public static DateFormat create(TimeZone zone, long duration, SettingsModel settings) {
        // Without settings, the 24-hour form is used.
        boolean h24 = settings == null || settings.isTwentyFourHour();
        String time = h24 ? "HH:mm" : "h:mm a";
        String pattern;
        // Example: a 30-day span is over a day but within 90 days, so the pattern is "MMM d HH:mm"
        // on a 24-hour clock. A span over two years gets "MMM yyyy".
        if (duration <= DAY) {
            pattern = time;
        } else if (duration <= 90L * DAY) {
            pattern = "MMM d " + time;
        } else if (duration <= 2L * 365L * DAY) {
            pattern = "MMM d, yyyy";
        } else {
            pattern = "MMM yyyy";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(zone);
        return format;
    }
}
