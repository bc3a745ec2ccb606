/*
 * Describes a scan type's sort column by id and name, plus a sort direction that is parsed on
 * demand.
 */
package scanner;

import jxmlable.DontObfuscate;

import scanner.sidecar.vehicle.SortType;

/**
 * The result column a scan type orders its rows by, and in which direction.
 */
public class SortInfo implements DontObfuscate {
    private int m_colId;
    private String m_name;
    private String m_sortOrder;

    public int getColumnId() {
        return m_colId;
    }

    /** The key of the sorted column: its id as text, as Column.getKey gives it. */
    public String getColumnKey() {
        // Column 7 gives "7".
        return String.valueOf(m_colId);
    }

    public String getColumnName() {
        return m_name;
    }

    public SortType getSortType() {
        // The direction text is parsed on every call rather than stored as a SortType.
        return SortType.parseSortType(m_sortOrder);
    }
}
