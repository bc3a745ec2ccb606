/*
 * Tracks one row by model index in a JTable and answers visibility and repaints for it. Each call
 * converts to the view row, so sorting and filtering are respected. The index is mutable; setIndex
 * lets the owner move it when rows shift.
 */
package jtable.row;

import java.awt.Rectangle;

import javax.swing.JTable;

/**
 * The place of a row in a table: the table and the row's model index, so the row can be redrawn
 * on its own.
 */
public class TableRow {
    private final JTable m_table;
    private int m_index;

    public TableRow(JTable table, int index) {
        m_table = table;
        m_index = index;
    }

    public JTable getTable() {
        return m_table;
    }

    /** The columns of the row's table. */
    public RowColumns getColumnModel() {
        // A new RowColumns on each call, which scans the live column model.
        return new RowColumns(m_table);
    }

    public int getIndex() {
        return m_index;
    }

    public void setIndex(int index) {
        m_index = index;
    }

    /** Whether any part of the row lies in the visible part of the table. */
    public boolean isVisible() {
        // Checked against the model row count because m_index is a model index; an out-of-range
        // index returns false before any conversion.
        if (m_index < 0 || m_index >= m_table.getModel().getRowCount()) {
            return false;
        }
        int viewRow = m_table.convertRowIndexToView(m_index);
        // A result of -1 means the row sorter keeps the row out of the view.
        if (viewRow < 0) {
            return false;
        }
        Rectangle r = m_table.getCellRect(viewRow, 0, true);
        Rectangle visible = m_table.getVisibleRect();
        // Vertical overlap test: a row at y 160 with height 16 against a visible area at y 0 with
        // height 160 gives 160 < 160, which is false, so a row starting at the bottom edge counts
        // as not visible.
        return r.y < visible.y + visible.height && r.y + r.height > visible.y;
    }

    /** Redraws the whole width of the row, if it is in the table. */
    public void repaint() {
        // Same guards as isVisible; the repaint spans the full table width from the row's y.
        if (m_index < 0 || m_index >= m_table.getModel().getRowCount()) {
            return;
        }
        int viewRow = m_table.convertRowIndexToView(m_index);
        if (viewRow < 0) {
            return;
        }
        Rectangle r = m_table.getCellRect(viewRow, 0, true);
        m_table.repaint(0, r.y, m_table.getWidth(), r.height);
    }
}
