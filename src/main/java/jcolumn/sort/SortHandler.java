/*
 * The step after a select: buildSort prepares the order, and applySort puts the rows in it.
 */
package jcolumn.sort;

/** Carries out a sort once a column is selected for it. */
public interface SortHandler {
    boolean isDescending();

    /** Prepares the order the rows are put in. */
    void buildSort();

    /** Puts the rows in that order. */
    void applySort();
}
