/*
 * Shows greek rows in the columns from GreekColumns. runTableAction applies the action set by the
 * caller to the selected row, and reset restores the default columns and clears the selection.
 */
package feature.greekportfolio;

import java.util.function.Consumer;

import jtable.basic.GridTable;
import jtable.basic.TableView;

/**
 * The greek portfolio's table: one row a position (GreekRow) in the default columns of
 * GreekColumns; its action (set by the panel's owner) runs on the selected row.
 */
public class PortfolioTable extends GridTable<GreekRow> {
    private Consumer<GreekRow> action;

    public PortfolioTable() {
        super(new TableView<GreekRow>(GreekColumns.COLUMNS));
    }

    public void setAction(Consumer<GreekRow> action) {
        this.action = action;
    }

    /** The default columns again, nothing selected. */
    void reset() {
        setColumns(GreekColumns.COLUMNS);
        clearSelection();
    }

    /** Runs the table's action on the selected row; nothing when no row is selected or no action is set. */
    static void runTableAction(PortfolioTable table) {
        int row = table.getSelectedRow();
        if (row >= 0 && table.action != null) {
            // The view index is turned into a model index first, so the right row is used when the
            // table is sorted or filtered.
            table.action.accept(table.getView().getRow(table.convertRowIndexToModel(row)));
        }
    }
}
