/*
 * Connects an additional parameters table to the row it was opened for. The row item answers the
 * selection and renderer questions, and its table, when it is a GridTable, supplies the view.
 */
package qmor.additionalparams;

import javax.swing.JTable;

import jclient.RowItem;
import jclient.SelectionModel;

import jtable.basic.GridTable;
import jtable.basic.TableView;

/**
 * The context of an additional parameters table: the row it was opened for and the table.
 */
class OrderTableContext implements RowContext {
    private final OrderTable table;
    private final RowItem owner;

    OrderTableContext(OrderTable table, RowItem owner) {
        this.table = table;
        this.owner = owner;
    }

    OrderTable getTable() {
        return table;
    }

    @Override
    public RowItem getRowItem() {
        return owner;
    }

    /** The view of the page table the row is shown in; null when the row is not in one. */
    @Override
    public TableView getTableView() {
        // The view is looked up on every call, so it follows the row's current table.
        return viewOf(owner);
    }

    static TableView viewOf(RowItem row) {
        JTable rowTable = row.getTable();
        // Any table that is not a GridTable, including null, yields a null view.
        return rowTable instanceof GridTable ? ((GridTable<?>) rowTable).getView() : null;
    }

    @Override
    public SelectionModel getSelectionModel() {
        // Same result as getSelection, which is the package-private way to reach it.
        return owner.getSelection();
    }

    SelectionModel getSelection() {
        return owner.getSelection();
    }

    /** The row the label renderer shows the cells of. */
    RowItem getRendererModel() {
        return owner;
    }
}
