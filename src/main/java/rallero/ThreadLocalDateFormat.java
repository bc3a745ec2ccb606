/*
 * Gives each thread its own SimpleDateFormat in "yyyyMMdd-HH:mm:ss" using TimeFormatter.TIME_ZONE,
 * because a SimpleDateFormat must not be shared between threads.
 */
package rallero;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import obtator.jutils.TimeFormatter;

final class ThreadLocalDateFormat extends ThreadLocal<DateFormat> {
    @Override
    protected DateFormat initialValue() {
        DateFormat format = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        format.setTimeZone(TimeFormatter.TIME_ZONE);
        return format;
    }
}
