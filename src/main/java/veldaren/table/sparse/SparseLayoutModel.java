/*
 * Sparse table model built from a column Layout: at construction the layout's columns are copied
 * in order into a new ColumnList for the base model, and the layout style and the layout are kept
 * for readers.
 */
package veldaren.table.sparse;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.ColumnList;

/**
 * A sparse table model whose columns are those of a column layout.
 */
public class SparseLayoutModel extends SparseTableModel {
    private static final long serialVersionUID = 1L;

    private final SparseTableModel.SparseTableLayoutStyle style;
    private final Layout layout;

    public SparseLayoutModel(SparseTableModel.SparseTableLayoutStyle style, Layout layout, SparseRowSource source) {
        super(columnsOf(layout), source);
        this.style = style;
        this.layout = layout;
    }

    /**
     * Static because it must run before the super constructor; later changes to the layout's
     * columns don't reach the model.
     */
    private static ColumnList columnsOf(Layout layout) {
        ColumnList columns = new ColumnList();
        for (Column column : layout.getColumns()) {
            columns.add(column);
        }
        return columns;
    }

    public SparseTableModel.SparseTableLayoutStyle getStyle() {
        return style;
    }

    public Layout getLayout() {
        return layout;
    }
}
