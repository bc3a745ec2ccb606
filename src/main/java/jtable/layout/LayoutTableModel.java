/*
 * Extends the page table model for tables built from a layout. It re-reads the layout's columns on
 * change, resolves cells and the selected row to row items, styles layout-column cells with an
 * optional font, shades backgrounds, sorts rows by a comparator and passes news on to registered
 * handlers. Each change that alters what is shown fires the matching table event, so the table
 * redraws.
 */
package jtable.layout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JTable;

import jclient.PageTableModel;
import jclient.RowItem;

import jtable.basic.GridTable;
import jtable.basic.IColumn;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.sort.Sorter;

/**
 * The model of a table whose columns come from a layout.
 */
public class LayoutTableModel extends PageTableModel {
    private static final long serialVersionUID = 1L;

    /** Share of each colour component kept when a background is shaded. */
    private static final float SHADE = 0.94f;

    private Sorter m_sorter;

    /** The font of the cells; null for the table's own. */
    private Font m_cellFont;

    /** The layout the model's columns come from. */
    public Layout getOwner() {
        return getLayout();
    }

    public LayoutTableModel(Layout layout, ActiveOrdersMode ordersMode, boolean editable) {
        super(layout, ordersMode, editable);
    }

    public ActiveOrdersMode getActiveOrdersMode() {
        return getOrdersMode();
    }

    public Font getCellFont() {
        return m_cellFont;
    }

    /** Sets the font the cells are drawn in and redraws them. */
    public void setCellFont(Font font) {
        m_cellFont = font;
        // A data-changed event is enough, because the font affects drawing only, not the columns;
        // prepareCell applies it on the next paint.
        fireTableDataChanged();
    }

    /** Takes the columns of the layout again after it changed, and tells the table. */
    public void onLayoutChanged() {
        // Cleared first so that columns dropped from the layout disappear and no column is listed
        // twice.
        getColumns().clear();
        getColumns().addAll(getLayout().getColumns());
        // A structure event rather than a data event, because the number and order of the columns
        // may have changed.
        fireTableStructureChanged();
    }

    /** The column shown in the cell; the row does not matter unless a subclass says. */
    public Column getColumnAt(int column, int row) {
        return getColumn(column, row);
    }

    /** The row item of the row. */
    public RowItem getItem(int row) {
        return getRow(row);
    }

    /**
     * The row item shown in the cell; for a negative row, the one in the table's selected row.
     * Null when there is no such row.
     */
    public RowItem getItemAt(int column, int row) {
        if (row < 0) {
            GridTable<RowItem> table = getTable();
            int selected = table == null ? -1 : table.getSelectedRow();
            // The selected view row is mapped to its model index, since sorting may order the two
            // differently; no table or no selection gives -1 and so null.
            row = selected < 0 ? -1 : table.convertRowIndexToModel(selected);
        }
        return row < 0 || row >= getRowCount() ? null : getRowObject(row, column);
    }

    /** The row item shown in the cell; null when the row is out of range. */
    public RowItem getRow(int row, int column) {
        return row < 0 || row >= getRowCount() ? null : getRowObject(row, column);
    }

    /** A click on a cell of the column in the selected row: the column handles it. */
    public void handleMouseClick(int columnIndex, int modifiers, MouseEvent evt) {
        // Passing -1 as the row makes both lookups use the table's selected row, so the click is
        // handled for the selected row.
        Column column = getColumnAt(columnIndex, -1);
        RowItem row = getItemAt(columnIndex, -1);
        if (column != null && row != null) {
            column.mouseClicked(this, row, evt);
        }
    }

    /** Layout columns style their cells through {@link #prepareCell(JTable, Component, RowItem, Column, int, int, boolean, boolean)}. */
    @Override
    public void prepareCell(JTable table, Component cell, RowItem row, IColumn column, int rowIndex, int columnIndex,
            boolean selected, boolean focused) {
        // Layout columns go to the Column overload so they also get the cell font; other columns
        // get only the superclass styling.
        if (column instanceof Column) {
            prepareCell(table, cell, row, (Column) column, rowIndex, columnIndex, selected, focused);
        } else {
            super.prepareCell(table, cell, row, column, rowIndex, columnIndex, selected, focused);
        }
    }

    /** Styles the cell of a layout column for its row: in the cell font, then as the column customizes it. */
    public void prepareCell(JTable table, Component cell, RowItem row, Column column, int rowIndex, int columnIndex,
            boolean selected, boolean focused) {
        if (m_cellFont != null) {
            cell.setFont(m_cellFont);
        }
        // The cast to IColumn selects the superclass's IColumn overload for the rest of the
        // styling.
        super.prepareCell(table, cell, row, (IColumn) column, rowIndex, columnIndex, selected, focused);
    }

    /** A slightly darker shade of a background, for alternate or marked rows. */
    public static Color shade(Color color) {
        return new Color(Math.round(color.getRed() * SHADE), Math.round(color.getGreen() * SHADE),
                Math.round(color.getBlue() * SHADE), color.getAlpha());
    }

    /** The background of a row set apart from the others: the shaded background. */
    public static Color adjustBackground(Color color) {
        return shade(color);
    }

    /** The order the rows are sorted in; null when unsorted. */
    public Sorter getSorter() {
        return m_sorter;
    }

    public void setSorter(Sorter sorter) {
        m_sorter = sorter;
    }

    /** Puts the rows in the comparator's order and redraws the table. */
    public void sortBy(Comparator<? super RowItem> order) {
        // Sorts the model's own row list in place, so model indices change; the data-changed event
        // lets the table reread every row.
        getRows().sort(order);
        fireTableDataChanged();
    }

    /**
     * Copy-on-write list: newsArrived loops over a snapshot, so handlers added or removed during a
     * notification take effect on the next one and never break the loop. The same handler added
     * twice is told twice.
     */
    private final java.util.List<NewsHandler> m_newsHandlers = new java.util.concurrent.CopyOnWriteArrayList<NewsHandler>();

    /** The handler is told of news for the page's contracts (newsArrived). */
    public void addNewsHandler(NewsHandler handler) {
        m_newsHandlers.add(handler);
    }

    public void removeNewsHandler(NewsHandler handler) {
        m_newsHandlers.remove(handler);
    }

    /** News came for the contract of the id: the tables of the page show it. */
    public void newsArrived(int conid) {
        for (NewsHandler handler : m_newsHandlers) {
            handler.onNews(conid);
        }
    }
}
