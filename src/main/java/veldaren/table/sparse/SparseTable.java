/*
 * JTable bound to a SparseTableModel: every setModel links the model back to this table,
 * prepareRenderer and prepareEditor pass each cell's component through the model's
 * SparseCellRenderer, and applyDefaults sets the font and row height from the model's font type.
 * refreshOverline repaints one row found by its RowItem, and destroy disposes the model when the
 * table is done.
 */
package veldaren.table.sparse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import feature.font.FontType;

import jclient.RowItem;

import jcolumn.Column;

import jtable.basic.ColumnList;

/**
 * A table whose cells are drawn by the model's sparse cell renderer, each on its own, in the font
 * of the table's font type.
 */
public class SparseTable extends JTable {
    private static final long serialVersionUID = 1L;

    /**
     * 0 means the row height follows the font.
     */
    private int fixedRowHeight;

    /** A table with no columns yet; its model is set later. */
    public SparseTable() {
        // The null source leaves this model without a row source.
        this(new SparseTableModel(new ColumnList(), null));
    }

    public SparseTable(SparseTableModel model) {
        super(model);
        // JTable's constructor already goes through the overridden setModel; this links the model
        // once more.
        model.setSparseTable(this);
    }

    @Override
    public SparseTableModel getModel() {
        return (SparseTableModel) super.getModel();
    }

    @Override
    public void setModel(TableModel model) {
        super.setModel(model);
        // JTable accepts other models, but only a SparseTableModel is linked back.
        if (model instanceof SparseTableModel) {
            ((SparseTableModel) model).setSparseTable(this);
        }
    }

    /** The font type of the cells; subclasses that follow their owner override it. */
    public FontType getFontType() {
        return getModel().getRendererSettings().getFontType();
    }

    /** The component holding the table. */
    public Container getContainer() {
        return getParent();
    }

    /** Redraws the one row, e.g. when its market data came in. */
    public void refreshOverline(RowItem row) {
        int index = getModel().indexOf(row);
        // indexOf gives -1 for a row that is not in the model.
        if (index < 0 || index >= getModel().getRowCount()) {
            return;
        }
        int viewRow = convertRowIndexToView(index);
        // -1 when a row sorter filters the row out of view.
        if (viewRow < 0) {
            return;
        }
        Rectangle r = getCellRect(viewRow, 0, true);
        // Repaints only that row's strip, across the table's full width.
        repaint(0, r.y, getWidth(), r.height);
    }

    public int getFixedRowHeight() {
        return fixedRowHeight;
    }

    /** A row height kept by applyDefaults whatever the font; 0 for the font's height. */
    public void setFixedRowHeight(int height) {
        fixedRowHeight = height;
    }

    public void setHeaderVisible(boolean visible) {
        JTableHeader header = getTableHeader();
        if (header != null) {
            header.setVisible(visible);
        }
    }

    /** Applies the font of the font type and the row height. */
    public void applyDefaults() {
        FontType type = getFontType();
        // With no font type the current font stays.
        if (type != null) {
            setFont(type.font());
        }
        // Measured after setFont so the height matches the new font, e.g. a font height of 15
        // gives rows of 17; a fixed height of 22 is used as it is.
        setRowHeight(fixedRowHeight > 0 ? fixedRowHeight : getFontMetrics(getFont()).getHeight() + 2);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        SparseCellRenderer sparse = getModel().getRenderer();
        // Row and column are converted to model indices to find the row item and the Column, while
        // the sparse renderer still gets the view indices.
        int modelRow = convertRowIndexToModel(row);
        int modelColumn = convertColumnIndexToModel(column);
        // A column that is not a Column, or a model without a renderer, keeps the default
        // component.
        if (sparse != null && getModel().getColumn(modelColumn) instanceof Column col) {
            component = sparse.prepareRenderer(row, column, getModel().getRow(modelRow), col, component);
        }
        return component;
    }

    @Override
    public Component prepareEditor(TableCellEditor editor, int row, int column) {
        Component component = super.prepareEditor(editor, row, column);
        SparseCellRenderer sparse = getModel().getRenderer();
        int modelRow = convertRowIndexToModel(row);
        int modelColumn = convertColumnIndexToModel(column);
        if (sparse != null && getModel().getColumn(modelColumn) instanceof Column col) {
            component = sparse.prepareEditor(row, column, getModel().getRow(modelRow), col, component);
        }
        return component;
    }

    /**
     * A popup shown over the table (e.g. an attached editor) has closed: the table takes the focus
     * back and paints the cells the popup covered.
     */
    public void onPopupClosed() {
        requestFocusInWindow();
        repaint();
    }

    /** Releases the model; the table is not used afterwards. */
    public void destroy() {
        getModel().dispose();
    }
}
