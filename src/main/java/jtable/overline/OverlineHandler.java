/*
 * Ties one RowTable to one OverlineProvider for the handler's whole life, since both fields are
 * fixed at construction. A row change repaints that row's horizontal stripe. clear empties the
 * provider and then repaints the whole table through onCleared. dispose only empties the provider.
 */
package jtable.overline;

import java.awt.Rectangle;

import jtable.basic.RowTable;

/**
 * Keeps the overlines of one table in step with its rows, through the table's overline provider.
 */
public class OverlineHandler<R> {
    private final RowTable<R> m_table;
    private final OverlineProvider<R> m_provider;

    public OverlineHandler(RowTable<R> table, OverlineProvider<R> provider) {
        m_table = table;
        m_provider = provider;
    }

    public RowTable<R> getTable() {
        return m_table;
    }

    public OverlineProvider<R> getProvider() {
        return m_provider;
    }

    /** Whether the overline may be shown on the given view row. */
    protected boolean isOverlineAllowed(int row, Overline overline, OverlineHeader header) {
        // Bounds use the table's row count, so with 10 rows only rows 0 to 9 pass; the header is
        // not consulted here.
        return overline != null && row >= 0 && row < m_table.getRowCount();
    }

    /** Called when the data of a row changed: its overline is redrawn. */
    public void onRowChanged(int rowIndex, R row) {
        // Out-of-range indexes, including -1, are ignored, so getCellRect is never asked for a
        // missing row.
        if (rowIndex >= 0 && rowIndex < m_table.getRowCount()) {
            // Column 0 with spacing gives the row's y and height, and repainting from x 0 across
            // the table width covers every cell of the row.
            Rectangle r = m_table.getCellRect(rowIndex, 0, true);
            m_table.repaint(0, r.y, m_table.getWidth(), r.height);
        }
    }

    /** Removes all overlines of the table. */
    public void clear() {
        m_provider.clearAll();
        onCleared();
    }

    /** Called after the overlines were removed; the table is redrawn. */
    protected void onCleared() {
        m_table.repaint();
    }

    /** Removes the overlines when the table goes away. */
    public void dispose() {
        // Unlike clear, no repaint follows, since the table is going away.
        m_provider.clearAll();
    }
}
