/*
 * Immutable pair of a graph name and an optional bar size, used as a sorted and hashed key for
 * shared trendlines. compareTo drives TreeMap order and lookup, while equals and hashCode compare
 * both fields through the null-aware Objects calls.
 */
package belvalio.chart.share;

import java.util.Objects;

/**
 * Key under which charts share their trendlines: the graph name, and the bar size in milliseconds
 * when the share mode binds it (null otherwise, so every bar size of the graph shares one key).
 */
public final class ShareKey implements Comparable<ShareKey> {
    private final String m_graphName;
    private final Long m_barSize;

    public ShareKey(String graphName, Long barSize) {
        m_graphName = graphName;
        m_barSize = barSize;
    }

    /** Used when the key is read from the settings file (the fields are then set one by one). */
    private ShareKey() {
        this(null, null);
    }

    public String getGraphName() {
        return m_graphName;
    }

    public Long getBarSize() {
        return m_barSize;
    }

    /** Orders by graph name, then by bar size with the unbound key first. */
    @Override
    public int compareTo(ShareKey other) {
        // String.valueOf turns a null name into the text "null", so a null name sorts where that
        // word would.
        int result = String.valueOf(m_graphName).compareTo(String.valueOf(other.m_graphName));
        if (result == 0) {
            if (m_barSize == null || other.m_barSize == null) {
                // This branch runs when at least one size is null: two nulls give 0, (null, 60000)
                // gives -1 and (60000, null) gives 1. The == here only tests whether both are
                // null.
                result = m_barSize == other.m_barSize ? 0 : m_barSize == null ? -1 : 1;
            } else {
                // Long.compareTo orders by value, so 60000 sorts before 3600000.
                result = m_barSize.compareTo(other.m_barSize);
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ShareKey)) {
            return false;
        }
        ShareKey other = (ShareKey) obj;
        return Objects.equals(m_graphName, other.m_graphName) && Objects.equals(m_barSize, other.m_barSize);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_graphName, m_barSize);
    }

    @Override
    public String toString() {
        // An unbound key prints as just the name, e.g. "G", and a bound one as "G@60000".
        return m_barSize == null ? m_graphName : m_graphName + "@" + m_barSize;
    }
}
