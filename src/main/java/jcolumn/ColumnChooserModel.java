/*
 * ColumnSelector shows this model in its JList: a click on a check box or a double click calls
 * toggleColumn, and its Up and Down buttons call the move methods, keeping the row chosen only
 * when a move returns true.
 */
package jcolumn;

import javax.swing.ListModel;

/**
 * The list of a table's columns as the column chooser shows it: each can be shown or hidden and
 * moved up or down.
 */
public interface ColumnChooserModel extends ListModel<Object> {

    /** Shows the column at the index if it is hidden, hides it if it is shown. */
    void toggleColumn(int index);

    /** Moves the column one place up; false when it is first already. */
    boolean moveColumnUp(int index);

    /** Moves the column one place down; false when it is last already. */
    boolean moveColumnDown(int index);

    /** Shows or hides the column of the id; false when there is none. */
    boolean setColumnShownById(int id, boolean shown);

    /** The columns as the chooser leaves them; the model itself unless it edits a set of its own. */
    default Object getSelection() {
        // ColumnSelector.getSelection hands this back, so the default result is the model itself.
        return this;
    }
}
