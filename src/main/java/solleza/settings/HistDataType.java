/*
 * Names a kind of historical data, compares and hashes it by that name, and tells trades data
 * apart from the price-only kinds.
 */
package solleza.settings;

/**
 * The kind of historical data a series holds, by name.
 */
public final class HistDataType {
    private final String m_name;

    public HistDataType(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    /** @return true for data of prices alone, without volume: every kind but trades */
    public boolean isPriceOnly() {
        // The comparison is case-sensitive and puts the constant first, so a null name counts as
        // price-only instead of throwing.
        return !"TRADES".equals(m_name);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HistDataType && m_name.equals(((HistDataType) obj).m_name);
    }

    @Override
    public int hashCode() {
        return m_name.hashCode();
    }

    @Override
    public String toString() {
        return m_name;
    }
}
