/*
 * An immutable pair of column id and direction, set once in the constructor; the id is matched
 * against Column.getId when a sort is built.
 */
package jcolumn.sort;

/** A requested sort: the id of the column sorted by, and the direction. */
public final class SortKey {
    private final int columnId;
    private final boolean descending;

    public SortKey(int columnId, boolean descending) {
        this.columnId = columnId;
        this.descending = descending;
    }

    public int getColumnId() {
        return columnId;
    }

    public boolean isDescending() {
        return descending;
    }
}
