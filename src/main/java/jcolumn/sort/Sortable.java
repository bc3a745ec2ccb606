package jcolumn.sort;

/** What a table can be sorted by, or a table whose rows can be sorted (a sorter picks it). */
public interface Sortable {
    /** Sorts the rows again in the order of the table's sorter (nothing for what only gives a sort key). */
    default void sort() {
    }
}
