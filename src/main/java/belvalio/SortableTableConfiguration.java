/*
 * Adds two plain fields to ExtendedConfiguration, the sort column and the direction. Both are read
 * and written through getters and setters that check nothing.
 */
package belvalio;

import jxmlable.DontObfuscate;

/**
 * Saved sorting of a table: the column sorted by and the direction.
 */
public class SortableTableConfiguration extends ExtendedConfiguration implements DontObfuscate {
    private static final long serialVersionUID = 1L;

    /** 0 or below while no sort column is saved. */
    private int m_sortColumn;
    /**
     * Java's default of false holds until setAscending(true) is called.
     */
    private boolean m_ascending;

    public int getSortColumn() {
        return m_sortColumn;
    }

    public void setSortColumn(int sortColumn) {
        // Stored unchecked; any negative value is kept as given.
        m_sortColumn = sortColumn;
    }

    public boolean isAscending() {
        return m_ascending;
    }

    public void setAscending(boolean ascending) {
        m_ascending = ascending;
    }
}
