/*
 * A single yes-or-no test per row; true keeps the row in.
 */
package trader.common.data.table;

import jclient.RowItem;

/**
 * Decides which rows of a table take part (in an export, a copy...).
 */
public interface RowFilter {
    boolean accept(RowItem row);
}
