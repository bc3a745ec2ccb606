/*
 * Value object for one sort: column id, direction and scan code, plus an optional name that only
 * withType sets on a new instance. Equality covers column, direction and code but not the name;
 * the hash uses column and direction only, which stays consistent with equals because equal sorts
 * share both.
 */
package scanner.sidecar.vehicle;

import jxmlable.DontObfuscate;

/**
 * One sort a scan offers: the column it orders by, its direction and the scan code that sorts so.
 */
public class ScannerSort implements DontObfuscate {
    private int m_columnId;
    /**
     * Defaults to NO_SORT, so a sort made by the no-argument constructor already has a direction.
     */
    private SortType m_sortType = SortType.NO_SORT;
    private String m_code;
    private String m_name;

    public ScannerSort() {
    }

    public ScannerSort(int columnId, SortType sortType, String code) {
        m_columnId = columnId;
        m_sortType = sortType;
        m_code = code;
    }

    public int getColumnId() {
        return m_columnId;
    }

    public SortType getSortType() {
        return m_sortType;
    }

    public SortType getType() {
        return m_sortType;
    }

    public String getCode() {
        return m_code;
    }

    public String getName() {
        return m_name;
    }

    /** The same sort in another direction. */
    public ScannerSort withType(SortType type) {
        // The name is copied by hand because the three-argument constructor leaves it null.
        ScannerSort s = new ScannerSort(m_columnId, type, m_code);
        s.m_name = m_name;
        return s;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ScannerSort)) {
            return false;
        }
        ScannerSort other = (ScannerSort) obj;
        return m_columnId == other.m_columnId && m_sortType == other.m_sortType
                && java.util.Objects.equals(m_code, other.m_code);
    }

    @Override
    public int hashCode() {
        // Example: column 7 with NO_SORT hashes to 217 plus the enum constant's hash; sorts that
        // differ only by code share a hash but are not equal.
        return m_columnId * 31 + m_sortType.hashCode();
    }

    @Override
    public String toString() {
        return "ScannerSort " + m_columnId + " " + m_sortType + " " + m_code;
    }
}
