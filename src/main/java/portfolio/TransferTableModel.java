/*
 * A table view whose row store is the Rows list, so the transfer rows can be handled and sorted as
 * a plain List.
 */
package portfolio;

import java.util.List;

import jclient.RowItem;

import jtable.basic.ColumnList;
import jtable.basic.RowStore;
import jtable.basic.TableView;

/**
 * The rows of the transfer page (cash and asset transfer rows, then the others).
 */
public class TransferTableModel extends TableView<RowItem> {

    /** The rows, also as the plain list they are sorted in. */
    public static class Rows extends RowStore<RowItem> {
        public List<RowItem> asList() {
            // The store itself is the list: changes made through it change the table's rows.
            return this;
        }
    }

    public TransferTableModel(ColumnList columns) {
        super(columns, new Rows());
    }

    @Override
    public Rows getRows() {
        return (Rows) super.getRows();
    }
}
