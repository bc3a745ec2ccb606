/*
 * Sorts the table by its column through ColumnSorter with false as the third argument; the column
 * must be a SortableColumn for the cast to succeed.
 */
package jclient;

import jcolumn.Column;

class SortColumnTask implements Runnable {

    SortColumnTask(CustomTable table, Column column) {
        custom = table;
        this.column = column;
    }

    @Override
    public void run() {
        jcolumn.sort.ColumnSorter.sort((jcolumn.sort.SortableColumn) column, custom, false);
    }

    final CustomTable custom;
    final Column column;
}
