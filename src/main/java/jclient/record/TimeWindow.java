/*
 * Tests whether a time lies within a span before or after a start, so the window is twice the span
 * wide.
 */
package jclient.record;

/** A span of time from a start, used to ask whether data was requested within it. */
public class TimeWindow {
    /** Takes in any time. */
    public static final TimeWindow ANY = new TimeWindow(Long.MIN_VALUE, Long.MAX_VALUE);

    private final long m_start;
    private final long m_span;

    public TimeWindow(long start, long spanMs) {
        m_start = start;
        m_span = spanMs;
    }

    public long getStart() { return m_start; }

    public long getSpan() { return m_span; }

    /** True when the time lies within the span before or after the start. */
    public boolean contains(long time) {
        // ANY is matched by identity first, because subtracting Long.MIN_VALUE would overflow;
        // start 1000 with span 500 takes 1400 (400 off) but not 400 (600 off).
        return this == ANY || Math.abs(time - m_start) <= m_span;
    }
}
