/*
 * A JTable over a TableView that looks up each cell's renderer, editor and tooltip through the
 * view and its columns, and falls back to JTable's defaults when they give none. The constructors
 * link the view back to the table, so both refer to each other. View indices are always converted
 * to model indices before the view is asked anything. setColumns may show a subset of the view's
 * columns, so it remaps each table column's model index to the column's place in the view's full
 * list.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * JTable over a TableView: renderers, editors and tooltips are taken from the view's columns (cell
 * and header clicks are not passed on to them). It is the page view of a window's page table.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class GridTable<R> extends PageView {
    private static final long serialVersionUID = 1L;

    private final TableView<R> view;
    // Only stored and returned here.
    private int minimumRows;

    public GridTable(TableView<R> view) {
        super(view, null);
        this.view = view;
        // The view keeps this table from the start.
        view.setTable(this);
    }

    public GridTable(TableView<R> view, TableColumnModel columnModel) {
        super(view, columnModel);
        this.view = view;
        view.setTable(this);
    }

    /** Passes a mouse event from a component shown in a cell on to the table. */
    public void forwardMouseEvent(MouseEvent event) {
        processMouseEvent(SwingUtilities.convertMouseEvent(event.getComponent(), event, this));
    }

    /**
     * Shows the given columns, in their order. They may be some of the view's columns (a layout's
     * shown ones): each table column reads the view's column at that column's place in the view.
     */
    public void setColumns(ColumnList columns) {
        // The new model's model indices count positions within the given list, not within the
        // view.
        TableColumnModel model = columns.createColumnModelFor(ArIColumn.IdentifierMethod.COLUMN_ID);
        for (int i = 0; i < model.getColumnCount(); i++) {
            TableColumn column = model.getColumn(i);
            // Remaps to the column's place in the view's full list: showing [B, D] of a view with
            // [A, B, C, D] moves D from model index 1 to 3. A column not found keeps its index.
            int index = view.getColumns().indexOf(columns.get(column.getModelIndex()));
            if (index >= 0) {
                column.setModelIndex(index);
            }
        }
        setColumnModel(model);
    }

    public TableView<R> getView() {
        return view;
    }

    public IColumn getColumnAt(int viewColumn) {
        // columnAtPoint returns -1 outside any column, which gives null here.
        return viewColumn < 0 ? null : view.getColumn(convertColumnIndexToModel(viewColumn));
    }

    public IColumn getColumnAt(MouseEvent event) {
        return getColumnAt(columnAtPoint(event.getPoint()));
    }

    public R getRowObject(int viewRow, int viewColumn) {
        // With no column (negative index), the row object is read through model column 0.
        return viewRow < 0 ? null : view.getRowObject(convertRowIndexToModel(viewRow),
                viewColumn < 0 ? 0 : convertColumnIndexToModel(viewColumn));
    }

    public int getMinimumRows() {
        return minimumRows;
    }

    public void setMinimumRows(int rows) {
        minimumRows = rows;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer renderer = view.getCellRenderer(convertRowIndexToModel(row), convertColumnIndexToModel(column));
        // When the view gives no renderer, JTable's own choice for the column's class is used.
        return renderer != null ? renderer : super.getCellRenderer(row, column);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        if (renderer instanceof javax.swing.table.DefaultTableCellRenderer) {
            // the table's shared renderer keeps a colour set on it: one cell's styling must not colour the cells after it
            ((javax.swing.table.DefaultTableCellRenderer) renderer).setBackground(null);
            ((javax.swing.table.DefaultTableCellRenderer) renderer).setForeground(null);
        }
        // JTable first applies its own value and selection colours; the view styles the cell
        // afterwards.
        Component component = super.prepareRenderer(renderer, row, column);
        IColumn c = getColumnAt(column);
        R r = getRowObject(row, column);
        if (c != null && r != null) {
            // The cell is always passed as not focused.
            view.prepareCell(this, component, r, c, convertRowIndexToModel(row), convertColumnIndexToModel(column),
                    isCellSelected(row, column), false);
        }
        return component;
    }

    /** The editor the cell's column gives for its row; the table's default when it gives none. */
    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        // A missing column or row object leaves the table's default editor.
        IColumn c = getColumnAt(column);
        R r = getRowObject(row, column);
        TableCellEditor editor = c == null || r == null ? null : c.getCellEditor(view, r);
        return editor != null ? editor : super.getCellEditor(row, column);
    }

    /** An editable column fills its editor in for the row (prepareEditor) before it shows. */
    @Override
    public Component prepareEditor(TableCellEditor editor, int row, int column) {
        Component component = super.prepareEditor(editor, row, column);
        IColumn c = getColumnAt(column);
        R r = getRowObject(row, column);
        // Only EditableColumn gets the prepareEditor call, and only when there is a row and an
        // editor component.
        if (c instanceof EditableColumn && r != null && component != null) {
            ((EditableColumn) c).prepareEditor(view, r, component, isCellSelected(row, column));
        }
        return component;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        int row = rowAtPoint(event.getPoint());
        int column = columnAtPoint(event.getPoint());
        // Outside any cell, JTable's own tooltip lookup is used.
        if (row < 0 || column < 0) {
            return super.getToolTipText(event);
        }
        return view.getToolTipText(convertRowIndexToModel(row), convertColumnIndexToModel(column), event);
    }

    /** Sets the font of the table and its header and resizes the rows to it. */
    public void applyFont(Font font) {
        setFont(font);
        if (getTableHeader() != null) {
            getTableHeader().setFont(font);
        }
        // Rows are two pixels taller than the font's line height: a height of 15 gives rows of 17.
        setRowHeight(getFontMetrics(font).getHeight() + 2);
    }

    /** Releases the view; the table is not used afterwards. */
    public void destroy() {
        // Only the view is released; the table does nothing else.
        view.destroy();
    }
}
