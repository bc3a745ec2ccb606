package jcolumn.sort;

/** A table whose rows are kept in the order of its sorter. */
public interface SortableTable<T> {
    /** The sorter of the rows, or null when the rows keep the order they were added in. */
    RowSorter<T> getSorter();
}
