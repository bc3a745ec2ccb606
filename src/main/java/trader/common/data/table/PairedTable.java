/*
 * Abstract holder of a paired table's Layout and its PairedTableModel. Subclasses implement
 * buildColumns, which gives the left and right column specs to applySpecs for the model. The model
 * is attached by PairedTableModel's constructor through setModel; until then, every call that
 * needs it does nothing.
 */
package trader.common.data.table;

import jcolumn.Column;
import jcolumn.Layout;

/**
 * The columns of a paired table (two row items side by side a row, e.g. the call and the put of
 * one strike): built from the table's layout (buildColumns) into a left and a right side, which
 * the rows' model then shows.
 */
public abstract class PairedTable {
    private final Layout layout;
    private PairedTableModel model;

    protected PairedTable(Layout layout) {
        this.layout = layout;
    }

    /** Builds the two sides from the layout and applies them (applySpecs). */
    public abstract void buildColumns();

    /** The layout the columns are chosen from. */
    public Layout getColumnModel() {
        return layout;
    }

    public void setModel(PairedTableModel model) {
        this.model = model;
    }

    public PairedTableModel getModel() {
        return model;
    }

    /** The rows the columns are shown for. */
    public PairedTableModel getDataModel() {
        return model;
    }

    /** The model shows the left side's columns, then the right side's. */
    protected void applySpecs(TableSpec left, TableSpec right) {
        if (model != null) {
            // Only the visible columns of each side are passed, left first, which fixes where the
            // right side begins.
            model.setSides(left.getVisibleColumns(), right.getVisibleColumns());
        }
    }

    /** Whether the sides keep their columns when the user rearranges the table. */
    protected boolean hasFixedColumns() {
        return false;
    }

    /** The layout's own column of the same id (its colours and settings), or the column itself. */
    public Column mapColumn(Column column) {
        // The column is looked up by id in the layout; with no match, the column passed in is
        // returned as it is.
        Column own = layout.getColumns().findById(column.getId());
        return own != null ? own : column;
    }

    /** Draws the rows again with their current data. */
    public void updateView() {
        if (model != null) {
            model.fireTableDataChanged();
        }
    }

    /** Builds the columns again (e.g. after the layout changed). */
    public void reloadView() {
        // Only rebuilds through the subclass; the model sees the change when buildColumns calls
        // applySpecs.
        buildColumns();
    }

    /** Drops the rows. */
    public void clear() {
        if (model != null) {
            model.clearData();
        }
    }

    /** Drops the rows and their market data; the table is not used afterwards. */
    public void shutdown() {
        if (model != null) {
            model.destroy();
        }
    }
}
