/*
 * Joins one controller row to one sparse table: whichever of setController and setTable comes
 * second adds the row to the table's model, so the two can be called in either order, and destroy
 * removes the row and forgets both.
 */
package veldaren.table.sparse;

import jcolumn.Layout;

/**
 * Supplies the row of a sparse table laid out by a column layout: the controller row that edits
 * the order, shown in the table it is given.
 */
public class SparseRowSource {
    private final Layout layout;
    private SparseTableRow controller;
    private SparseTable table;

    public SparseRowSource(Layout layout) {
        this.layout = layout;
    }

    public Layout getLayout() {
        return layout;
    }

    public SparseTableRow getController() {
        return controller;
    }

    public void setController(SparseTableRow controller) {
        this.controller = controller;
        show();
    }

    public SparseTable getTable() {
        return table;
    }

    public void setTable(SparseTable table) {
        this.table = table;
        show();
    }

    /** Puts the controller row into the table's model once both are known. */
    private void show() {
        // The indexOf check keeps a repeated set from adding the row twice.
        if (table != null && controller != null && table.getModel().indexOf(controller) < 0) {
            table.getModel().addRow(controller);
        }
    }

    /** Takes the row out of the table and forgets both. */
    public void destroy() {
        if (table != null && controller != null) {
            table.getModel().removeRow(controller);
        }
        // Both are cleared after the removal, so a later setter starts from nothing.
        table = null;
        controller = null;
    }
}
