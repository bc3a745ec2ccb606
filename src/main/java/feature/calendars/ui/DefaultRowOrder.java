/*
 * Orders rows by ascending start time, then by display name, ignoring case.
 */
package feature.calendars.ui;

import java.util.Comparator;

/**
 * The order of calendar rows before the user sorts: by start time, then by name.
 */
class DefaultRowOrder implements Comparator<CalendarItem> {

    @Override
    public int compare(CalendarItem a, CalendarItem b) {
        int c = Long.compare(a.getStartTime(), b.getStartTime());
        if (c != 0) {
            return c;
        }
        // Null names are replaced, so compareToIgnoreCase never receives null; e.g. same-time rows
        // named "beta" and "Alpha" sort as Alpha, beta.
        String na = a.getDisplayName() == null ? "" : a.getDisplayName();
        String nb = b.getDisplayName() == null ? "" : b.getDisplayName();
        return na.compareToIgnoreCase(nb);
    }
}
