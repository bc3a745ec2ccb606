/*
 * What the table needs from its row: the row item, the view it is shown in, and its selection.
 */
package qmor.additionalparams;

import jclient.RowItem;
import jclient.SelectionModel;

import jtable.basic.TableView;

/**
 * The row whose order the additional parameters table edits, with the table view it is shown in.
 */
interface RowContext {
    RowItem getRowItem();

    /**
     * May be null when the row is not shown in a page table view.
     */
    TableView getTableView();

    /** The order of the row; null when it has none. */
    SelectionModel getSelectionModel();
}
