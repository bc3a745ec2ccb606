/*
 * An immutable cell value: equals and hashCode use only the two ints, so equal cells hash alike
 * and can key maps. The hash is row*31+column, so (1,2) gives 33, and toString gives 1,2.
 */
package jclient;

/**
 * A cell of a table grid: its row and column.
 */
public final class GridPoint {

    private final int m_row;
    private final int m_column;

    public GridPoint(int row, int column) {
        m_row = row;
        m_column = column;
    }

    public int getRow() {
        return m_row;
    }

    public int getColumn() {
        return m_column;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GridPoint && ((GridPoint) o).m_row == m_row && ((GridPoint) o).m_column == m_column;
    }

    @Override
    public int hashCode() {
        return m_row * 31 + m_column;
    }

    @Override
    public String toString() {
        return m_row + "," + m_column;
    }
}
