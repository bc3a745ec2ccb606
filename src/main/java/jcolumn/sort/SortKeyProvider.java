package jcolumn.sort;

/** Gives the sort a page's rows are to be kept in: its column id and direction. */
public interface SortKeyProvider {
    /** The current sort, or null when the rows are not sorted. */
    SortKey getSortKey();
}
