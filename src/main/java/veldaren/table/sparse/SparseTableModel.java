/*
 * Row model of a sparse table holding RowItems over a ColumnList, plus what the cells need: shared
 * renderer settings, the SparseCellRenderer, a selection model and the row source. The owning
 * SparseTable sets itself through the package-private setSparseTable. Changing the renderer or the
 * selection model fires a full data change, so every cell is drawn again.
 */
package veldaren.table.sparse;

import jclient.RowItem;
import jclient.SelectionModel;

import jtable.basic.ColumnList;
import jtable.basic.RowTableModel;

/**
 * The model of a sparse table: its rows, the renderer that sizes and draws each cell on its own,
 * and the order (selection model) the rows edit.
 */
public class SparseTableModel extends RowTableModel<RowItem> {
    private static final long serialVersionUID = 1L;

    private final RendererSettings rendererSettings = new RendererSettings();
    private final SparseRowSource source;
    private SparseTable table;
    private SparseCellRenderer renderer;
    private SelectionModel selectionModel;

    /** A model showing the columns of the given view's table, for the given table. */
    public SparseTableModel(SparseTable view, SparseTable table, SparseRowSource source) {
        // Takes the columns of the view's model; the table given is this model's owner until a
        // SparseTable sets itself.
        this(view.getModel().getColumns(), source);
        this.table = table;
    }

    protected SparseTableModel(ColumnList columns, SparseRowSource source) {
        super(columns);
        this.source = source;
    }

    public SparseRowSource getSource() {
        return source;
    }

    public SparseTable getSparseTable() {
        return table;
    }

    void setSparseTable(SparseTable table) {
        this.table = table;
    }

    public RendererSettings getRendererSettings() {
        return rendererSettings;
    }

    public SparseCellRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(SparseCellRenderer renderer) {
        this.renderer = renderer;
        fireTableDataChanged();
    }

    public SelectionModel getSelectionModel() {
        return selectionModel;
    }

    public void setSelectionModel(SelectionModel selectionModel) {
        this.selectionModel = selectionModel;
        fireTableDataChanged();
    }

    /** Drops the rows and the renderer; the model is not used afterwards. */
    public void dispose() {
        // Clears the rows, then unlinks the renderer and the table; the row source and the
        // renderer settings are kept.
        clearRows();
        renderer = null;
        table = null;
    }

    /**
     * How a sparse layout model lays out its columns.
     */
    public enum SparseTableLayoutStyle {
        /** The columns of an order entry line. */
        ORDER
    }
}
