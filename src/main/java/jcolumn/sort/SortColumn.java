package jcolumn.sort;

/** A column a table's rows can be sorted by from its header (a table gives none when it sorts only by its sorter). */
public interface SortColumn extends Sortable {
}
