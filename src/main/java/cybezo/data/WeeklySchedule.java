/*
 * Immutable pair of a PriceEntry and an overnight flag. Availability depends only on whether the
 * entry is non-null, so NOT_AVAILABLE and any instance built with a null entry behave alike.
 */
package cybezo.data;

import feature.lh.PriceEntry;

/**
 * The trading hours of a chart's contracts over the week, as the schedule service gave them,
 * with or without the overnight session; NOT_AVAILABLE when there are none.
 */
public class WeeklySchedule {

    /** No trading hours are known. */
    public static final WeeklySchedule NOT_AVAILABLE = new WeeklySchedule(null, false);

    /**
     * Null marks that no hours are known; isAvailable and toString both test it.
     */
    private final PriceEntry m_entry;
    private final boolean m_showOvernight;

    public WeeklySchedule(PriceEntry entry, boolean showOvernight) {
        m_entry = entry;
        m_showOvernight = showOvernight;
    }

    /** @return the schedule's trading hours; null when not available */
    public PriceEntry getEntry() {
        return m_entry;
    }

    /** @return whether the overnight session counts as trading hours */
    public boolean showsOvernight() {
        return m_showOvernight;
    }

    public boolean isAvailable() {
        return m_entry != null;
    }

    @Override
    public String toString() {
        // With an entry that prints as X and overnight on, this gives "X +overnight"; with a null
        // entry the flag is not shown at all.
        return isAvailable() ? m_entry + (m_showOvernight ? " +overnight" : "") : "not available";
    }
}
