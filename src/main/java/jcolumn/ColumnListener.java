/*
 * A mouse listener that tracks whether the pointer is over one model column of a table, calling
 * showHeader when it enters and hideHeader when it leaves, and only when that state changes.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

import jtable.layout.IColumnType;

/**
 * Shows a column's header while the mouse is over that column of the table, and hides it when the
 * mouse leaves it.
 */
public abstract class ColumnListener extends MouseInputAdapter implements ColumnMouseListener {
    private final JTable m_table;
    private final int m_columnIndex;
    private final IColumnType m_columnType;
    private boolean m_shown;

    protected ColumnListener(JTable table, int columnIndex, IColumnType columnType) {
        m_table = table;
        m_columnIndex = columnIndex;
        m_columnType = columnType;
    }

    public IColumnType getColumnType() {
        return m_columnType;
    }

    public abstract void showHeader();

    public abstract void hideHeader();

    @Override
    public void mouseMoved(MouseEvent e) {
        // Table and header share the column model's x coordinates.
        int viewColumn = m_table.getColumnModel().getColumnIndexAtX(e.getX());
        // Converting to a model index finds the column even after the user drags columns into a
        // new order; an x past the last column gives -1, which counts as not over it.
        boolean over = viewColumn >= 0 && m_table.convertColumnIndexToModel(viewColumn) == m_columnIndex;
        // Acting only on a change keeps moves within the column from calling showHeader again.
        if (over != m_shown) {
            m_shown = over;
            if (over) {
                showHeader();
            } else {
                hideHeader();
            }
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // Hides only when the header is shown, so showHeader and hideHeader calls always
        // alternate.
        if (m_shown) {
            m_shown = false;
            hideHeader();
        }
    }
}
