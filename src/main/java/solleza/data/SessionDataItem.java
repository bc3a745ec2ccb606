/*
 * Holds the fixed start and end of one session in milliseconds, with tests for a positive length
 * and for whether a time falls inside.
 */
package solleza.data;

/**
 * One trading session on a chart's time line: when it starts and when it ends, in milliseconds.
 */
public class SessionDataItem {

    private final long m_startTime;
    private final long m_endTime;

    public SessionDataItem(long startTime, long endTime) {
        m_startTime = startTime;
        m_endTime = endTime;
    }

    public long getStartTime() {
        return m_startTime;
    }

    public long getEndTime() {
        return m_endTime;
    }

    /** @return true when the time falls in the session (its end excluded) */
    /** Whether the session trades: it has a length. */
    public boolean isActive() {
        // A session whose end equals or comes before its start counts as inactive.
        return m_endTime > m_startTime;
    }

    public boolean contains(long time) {
        // For a session from 100 to 200, 100 is inside and 200 is not, so sessions that follow
        // each other never share a time.
        return time >= m_startTime && time < m_endTime;
    }
}
