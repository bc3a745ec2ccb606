/*
 * A filter with a single method, so a lambda can implement it; contains only calls accept.
 */
package jcolumn;

/** Chooses columns, for instance the columns of one part of a split table. */
public interface ColumnFilter {
    boolean accept(Column column);

    /** Whether the column is one of those the filter chooses. */
    default boolean contains(Column column) {
        return accept(column);
    }
}
