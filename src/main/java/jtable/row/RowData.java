/*
 * Immutable pairing of a row object with its index, both fixed at construction.
 */
package jtable.row;

/** The data of one row handed to a row handler: the row object and its index. */
public class RowData {
    private final Object m_row;
    private final int m_index;

    public RowData(Object row, int index) {
        m_row = row;
        m_index = index;
    }

    public Object getRow() {
        return m_row;
    }

    public int getIndex() {
        return m_index;
    }
}
