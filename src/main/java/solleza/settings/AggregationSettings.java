/*
 * Wraps an optional TimeScale and maps times to the start of their period through it.
 */
package solleza.settings;

import solleza.data.TimeScale;

/**
 * How the bars of a query are combined: into periods of one time unit (a week, a month...), or
 * not at all.
 */
public class AggregationSettings {
    private final TimeScale m_unit;

    /** @param unit the unit of the periods bars are combined into, or null to combine none */
    public AggregationSettings(TimeScale unit) {
        m_unit = unit;
    }

    public TimeScale getUnit() {
        return m_unit;
    }

    /** @return true when bars are combined into periods */
    public boolean isAggregating() {
        return m_unit != null;
    }

    /** @return the start of the period the time falls in; the time itself when none are combined */
    public long toPeriodStart(long millis) {
        // Delegates to the unit's floor, so with QuarterScale any time in August maps to the start
        // of July.
        return m_unit == null ? millis : m_unit.floor(millis);
    }
}
