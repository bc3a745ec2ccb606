package jcolumn;

/** Chooses columns, for instance the columns of one part of a split table. */
public interface ColumnFilter {
    boolean accept(Column column);
}
