/*
 * Wraps a text as a key that compares by value, so queries for the same data land on one map
 * entry. Equality and the hash come from the text alone, which therefore must not be null.
 */
package solleza.xml;

/**
 * Identifies the data a query asks for, whatever the query's id, so that queries asking for the
 * same data can share one answer.
 */
public final class QueryKey {
    private final String m_text;

    public QueryKey(String text) {
        m_text = text;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof QueryKey && m_text.equals(((QueryKey) obj).m_text);
    }

    @Override
    public int hashCode() {
        return m_text.hashCode();
    }

    @Override
    public String toString() {
        return m_text;
    }
}
