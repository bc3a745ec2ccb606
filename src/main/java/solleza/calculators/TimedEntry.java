/*
 * Marks one time a calculator has data for, with a flag telling whether an event falls on it.
 * Ordering, equality and hashing all use the time alone.
 */
package solleza.calculators;

/**
 * A time a calculator has data for, and whether an event (such as a corporate action) falls on
 * it. Entries sort by time.
 */
public class TimedEntry implements Comparable<TimedEntry> {
    private final long m_key;
    /**
     * The event flag is the only mutable part and takes no part in equality or ordering.
     */
    private boolean m_hasEvent;

    public TimedEntry(long key, boolean hasEvent) {
        m_key = key;
        m_hasEvent = hasEvent;
    }

    public long getKey() {
        return m_key;
    }

    public boolean hasEvent() {
        return m_hasEvent;
    }

    public void setHasEvent(boolean hasEvent) {
        m_hasEvent = hasEvent;
    }

    @Override
    public int compareTo(TimedEntry other) {
        // Long.compare is used instead of subtracting the keys, which could overflow for keys far
        // apart.
        return Long.compare(m_key, other.m_key);
    }

    @Override
    public boolean equals(Object obj) {
        // Two entries with the same time are equal even when their event flags differ. Putting one
        // into a HashSet that already holds that time keeps the existing entry and its flag.
        return obj instanceof TimedEntry && ((TimedEntry) obj).m_key == m_key;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(m_key);
    }

    @Override
    public String toString() {
        return "TimedEntry " + m_key + (m_hasEvent ? " event" : "");
    }
}
