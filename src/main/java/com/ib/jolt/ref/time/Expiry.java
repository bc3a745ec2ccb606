/*
 * Wraps a date truncated to midnight in the default time zone, so expiries compare, hash and print
 * by calendar day alone. It also turns the gap between two calendars into years of 365 days.
 * SPOTEXPIRY is fixed to the day the class is loaded, not to the current day.
 */
package com.ib.jolt.ref.time;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A model or expiry date (year, month and day). Two expiries are equal when their dates are.
 */
public final class Expiry implements Comparable<Expiry> {
    /** The expiry of a spot position: today. */
    public static final Expiry SPOTEXPIRY = new Expiry(new GregorianCalendar());

    /**
     * Leap days get no special treatment, so a leap year measures about 1.0027 years.
     */
    private static final double MILLIS_PER_YEAR = 365.0 * 24 * 60 * 60 * 1000;

    private final GregorianCalendar cal;

    public Expiry(GregorianCalendar calendar) {
        // Rebuilding from year, month and day drops the time of day: a calendar at 15:30 becomes
        // midnight of that day.
        this.cal = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public Expiry(Expiry other) { this(other.cal); }

    /** A copy of the date, at midnight. */
    public GregorianCalendar cal() { return (GregorianCalendar) this.cal.clone(); }

    /** The date as YYYYMMDD. */
    /**
     * @param precision how many of year, month, day, hour and minute to print (1 to 5)
     * @return the expiry as digits to that precision, e.g. 4 gives yyyyMMddHH
     */
    // guess: what the precision counts (callers compare two expiries at 4)
    public String print(int precision) {
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < Math.min(precision, fields.length); i++) {
            // Calendar months count from 0, hence the added 1. Hour and minute always print as 00
            // because the stored time is midnight, so precision 4 ends in 00.
            int value = this.cal.get(fields[i]) + (fields[i] == Calendar.MONTH ? 1 : 0);
            text.append(String.format(i == 0 ? "%04d" : "%02d", value));
        }
        return text.toString();
    }

    public String toYYYYMMDD() {
        return String.format("%04d%02d%02d", this.cal.get(Calendar.YEAR), this.cal.get(Calendar.MONTH) + 1,
                this.cal.get(Calendar.DAY_OF_MONTH));
    }

    /** Years (of 365 days) from the first date to the second; negative when the second is earlier. */
    public static double getYearsTillExpiry(Calendar from, Calendar to) {
        // The from calendar keeps its time of day while an Expiry sits at midnight, so noon to the
        // next midnight gives 0.5 / 365, about 0.00137.
        return (to.getTimeInMillis() - from.getTimeInMillis()) / MILLIS_PER_YEAR;
    }

    public static double getYearsTillExpiry(Calendar from, Expiry to) { return getYearsTillExpiry(from, to.cal); }

    public boolean sameDay(Expiry other) { return equals(other); }

    @Override
    public int compareTo(Expiry o) { return this.cal.compareTo(o.cal); }

    @Override
    public boolean equals(Object o) { return o instanceof Expiry && ((Expiry) o).cal.equals(this.cal); }

    @Override
    public int hashCode() { return toYYYYMMDD().hashCode(); }

    @Override
    public String toString() { return toYYYYMMDD(); }
}
