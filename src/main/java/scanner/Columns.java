/*
 * An ordered list of Column that can be looked up by id, by key or by position, reordered, and
 * have its sorting reset. The id-based methods all go through findById.
 */
package scanner;

import java.util.ArrayList;

import scanner.sidecar.vehicle.ScannerSortList;

/**
 * The ordered result columns of a scanner template.
 */
public class Columns extends ArrayList<Column> {

    public Columns() {
    }

    /** A copy whose columns are copies too, so editing it leaves this list unchanged. */
    public Columns copy() {
        Columns c = new Columns();
        for (Column column : this) {
            c.add(column.copy());
        }
        return c;
    }

    /**
     * A linear search that returns the first column with the id, or null.
     */
    public Column findById(int id) {
        for (Column column : this) {
            if (column.getId() == id) {
                return column;
            }
        }
        return null;
    }

    public Column getById(int id) {
        return findById(id);
    }

    public Column getColumn(int id) {
        return findById(id);
    }

    /**
     * Compares key strings, so the key "07" finds nothing even when a column has the id 7, whose
     * key is "7".
     */
    public Column getColumn(String key) {
        for (Column column : this) {
            if (column.getKey().equals(key)) {
                return column;
            }
        }
        return null;
    }

    /** The column at the given position. */
    public Column column(int index) {
        // get throws IndexOutOfBoundsException for a position outside the list.
        return get(index);
    }

    public boolean hasColumn(int id) {
        return findById(id) != null;
    }

    public void removeId(int id) {
        Column column = findById(id);
        if (column != null) {
            remove(column);
        }
    }

    /** Moves the column with the given id to the given position. */
    public void moveTo(int id, int index) {
        Column column = findById(id);
        if (column != null) {
            remove(column);
            // The index counts positions in the list after removal, and too large an index is
            // capped at the end: moving id 1 of [1,2,3] to 5 gives [2,3,1]. A negative index
            // throws.
            add(Math.min(index, size()), column);
        }
    }

    public void resetSorting() {
        for (Column column : this) {
            // Each column gets its own new empty list.
            column.setSorts(new ScannerSortList());
        }
    }

    /** Moves the column at one position to another. */
    public void move(int from, int to) {
        // remove shifts the later elements first, so `to` counts positions in the shortened list:
        // move(0, 2) on [a,b,c] gives [b,c,a].
        add(to, remove(from));
    }

    /** The sorts of the column with the given id; empty when there is no such column. */
    public ScannerSortList getSortList(int columnId) {
        Column column = findById(columnId);
        // On a miss the new empty list belongs to no column, so changes made to it are lost.
        return column != null ? column.getSorts() : new ScannerSortList();
    }

    public static boolean areEqual(Columns a, Columns b) {
        // ArrayList.equals compares the columns in order with Column.equals.
        return a == null ? b == null : a.equals(b);
    }
}
