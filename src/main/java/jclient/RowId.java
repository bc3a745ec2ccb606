/*
 * Immutable value that pairs a page index with a row index; equality and hash use both.
 */
package jclient;

/**
 * Names one row of one page: the index of the page and the index of the row in it. Two ids with
 * the same page and row are the same row.
 */
public final class RowId {

    /**
     * Public and final, so it can be read directly or through getIndex.
     */
    public final int index;
    public final int row;

    public RowId(int index, int row) {
        this.index = index;
        this.row = row;
    }

    /** The index of the page. */
    public int getIndex() {
        return index;
    }

    public int getRow() {
        return row;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RowId && ((RowId) o).index == index && ((RowId) o).row == row;
    }

    @Override
    public int hashCode() {
        // For example, page 1 and row 2 hash to 31 * 1 + 2 = 33, and toString gives 1:2.
        return 31 * index + row;
    }

    @Override
    public String toString() {
        return index + ":" + row;
    }
}
