/*
 * A CustomTable bound to a page model that adds one reader, which turns the current selection into
 * row items.
 */
package jclient.page;

import jclient.CustomTable;
import jclient.PageTableModel;
import jclient.RowItem;

/**
 * The ticker table of a page: a page table whose selected rows can be read as row items, in view
 * order (the page's copy command copies them: pelbetec.PageEditCopy).
 */
public class TickerTable extends CustomTable {

    public TickerTable(PageTableModel page) {
        super(page);
    }

    /** The row items of the selected rows, top to bottom; empty when nothing is selected. */
    public RowItem[] getSelectedRowObjects() {
        // The indexes go to getRowItem in the order getSelectedRows returns them. An empty
        // selection gives an empty array, never null.
        int[] rows = getSelectedRows();
        RowItem[] items = new RowItem[rows.length];
        for (int i = 0; i < rows.length; i++) {
            items[i] = getRowItem(rows[i]);
        }
        return items;
    }
}
