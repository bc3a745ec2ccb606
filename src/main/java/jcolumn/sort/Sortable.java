package jcolumn.sort;

/** What a table can be sorted by, or a table whose rows can be sorted (a sorter picks it). */
public interface Sortable {
}
