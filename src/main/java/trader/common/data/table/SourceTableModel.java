package trader.common.data.table;

import jclient.RowItem;

/**
 * One side of a paired table as the other side reads it: the row item shown in a row.
 */
public interface SourceTableModel {
    /** The row item of the row, null when there is none. */
    RowItem getRowItem(int row);
}
