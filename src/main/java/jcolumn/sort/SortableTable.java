/*
 * Lets a SortedRowList read the table's current sorter when it adds and sorts rows. isSortable and
 * getSortColumn tell which header clicks sort; getSortColumn gives null unless an implementation
 * overrides it.
 */
package jcolumn.sort;

/** A table whose rows are kept in the order of its sorter. */
public interface SortableTable<T> {
    /** The sorter of the rows, or null when the rows keep the order they were added in. */
    RowSorter<T> getSorter();

    /** Sets the sorter the rows are kept in the order of; null keeps the order they came in. */
    void setSorter(RowSorter<T> sorter);

    /** True when a click on the column's header may sort the rows by it. */
    boolean isSortable(int column);

    /** The sort column of the header column, or null when a click on that header does not sort. */
    default SortColumn getSortColumn(int column) {
        return null;
    }
}
