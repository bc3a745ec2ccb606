/*
 * ArrayList with two helpers: addRow appends at the end here, and getAll returns a separate copy,
 * so changing it leaves the rows alone.
 */
package jtable.basic;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a table in display order.
 */
public class RowList<T> extends ArrayList<T> {
    private static final long serialVersionUID = 1L;

    /** Adds a row after the others. */
    public void addRow(T row) {
        add(row);
    }

    /** A copy of the rows, in order. */
    public List<T> getAll() {
        return new ArrayList<T>(this);
    }
}
