/*
 * A value type for query ids that may carry a step index after '#'. parse and toString round-trip,
 * so "abc#2" reads as base "abc" with index 2 and writes back unchanged. withIndex derives sibling
 * ids from one base. equals and hashCode cover both parts, so ids work as map keys.
 */
package solleza.xml;

/**
 * The id of a query, with the index of the step when the query is one of several made from it
 * (an adjusted query goes out as one query per adjustment step). Written "base#index"; a plain
 * id has no index (-1).
 */
public final class QueryId {

    private static final char SEPARATOR = '#';

    private final String m_base;
    private final int m_index;

    private QueryId(String base, int index) {
        m_base = base;
        m_index = index;
    }

    /** Reads an id as toString writes it; an id without an index reads as the base alone. */
    public static QueryId parse(String id) {
        if (id == null) {
            // A null id becomes an empty base with no index, so the base is never null.
            return new QueryId("", -1);
        }
        // lastIndexOf keeps any earlier '#' in the base: "a#b#3" splits into base "a#b" and index
        // 3.
        int at = id.lastIndexOf(SEPARATOR);
        if (at >= 0) {
            try {
                // Integer.parseInt accepts a sign, so "x#-1" reads as base "x" with index -1,
                // which writes back as plain "x".
                return new QueryId(id.substring(0, at), Integer.parseInt(id.substring(at + 1)));
            } catch (NumberFormatException e) {
                // not an index: the whole text is the base
            }
        }
        return new QueryId(id, -1);
    }

    /** @return the id of the step with that index made from the same base */
    public QueryId withIndex(int index) {
        return new QueryId(m_base, index);
    }

    public String getBase() {
        return m_base;
    }

    /** @return the step index; -1 for a plain id */
    public int getIndex() {
        return m_index;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof QueryId && ((QueryId) obj).m_base.equals(m_base) && ((QueryId) obj).m_index == m_index;
    }

    @Override
    public int hashCode() {
        return m_base.hashCode() * 31 + m_index;
    }

    @Override
    public String toString() {
        // Any negative index is written with no separator, so it prints the same as a plain id.
        return m_index < 0 ? m_base : m_base + SEPARATOR + m_index;
    }
}
