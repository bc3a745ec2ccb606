/*
 * Checks every CalendarPeriod. Its getDate, turned into a LocalDate in the system default zone,
 * must equal today plus offsetFromToday. prefix must be non-null only for offsets -1, 0 and 1, and
 * YESTERDAY and TOMORROW must have offsets -1 and 1.
 */
package feature.calendars.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;

public class CalendarPeriodTest {

    /**
     * Calendar period list: each period's day is today moved by its offset; yesterday, today and tomorrow
     * are shown with their name, the other days without one (by weekday).
     */
    @Test
    public void periodDayIsTodayPlusItsOffset() {
        LocalDate today = LocalDate.now();
        for (CalendarPeriod period : CalendarPeriod.values()) {
            // The date is converted in the system default zone, the same zone LocalDate.now uses
            // for today.
            LocalDate day = period.getDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            assertEquals(period.name(), today.plusDays(period.offsetFromToday()), day);
            // For example, an offset of 2 or -2 must give a null prefix, while 0 must give a
            // non-null one.
            if (Math.abs(period.offsetFromToday()) <= 1) {
                assertNotNull(period.name(), period.prefix());
            } else {
                assertNull(period.name(), period.prefix());
            }
        }
        assertEquals(-1, CalendarPeriod.YESTERDAY.offsetFromToday());
        assertEquals(1, CalendarPeriod.TOMORROW.offsetFromToday());
    }
}
