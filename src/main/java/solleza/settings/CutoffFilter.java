/*
 * Matches period data last used strictly before a fixed cutoff, so a list can drop those entries.
 */
package solleza.settings;

/**
 * Accepts the time period data last used before a time.
 */
class CutoffFilter implements TimePeriodFilter {
    private final long m_time;

    CutoffFilter(long time) {
        m_time = time;
    }

    @Override
    public boolean matches(TimePeriodData data) {
        // The test is strict: with a cutoff of 1000, a time of 999 matches and a time of 1000 does
        // not.
        return data.getTime() < m_time;
    }
}
