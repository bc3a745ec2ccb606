/*
 * Callback that receives one RowData row to handle.
 */
package jcolumn;

import jtable.row.RowData;

public interface RowHandler
{
    void handleRow(RowData row);
}
