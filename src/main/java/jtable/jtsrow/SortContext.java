/*
 * Immutable pair of a column's model index and a sort direction, describing one sort request.
 */
package jtable.jtsrow;

/**
 * A sort the user asks of a table: the model index of the column clicked and the direction.
 */
public class SortContext {
    private final int m_column;
    private final boolean m_ascending;

    public SortContext(int column, boolean ascending) {
        m_column = column;
        m_ascending = ascending;
    }

    /** The model index of the column the rows are sorted by. */
    public int getColumn() {
        return m_column;
    }

    /**
     * True for ascending order, false for descending.
     */
    public boolean isAscending() {
        return m_ascending;
    }
}
