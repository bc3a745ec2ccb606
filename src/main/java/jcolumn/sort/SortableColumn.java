package jcolumn.sort;

import jclient.RowItem;

/** A column whose rows can be sorted by a numeric value. */
public interface SortableColumn {
    /** The row's sort value; Double.MAX_VALUE for a row without one, which sorts last. */
    double sortValue(RowItem row);
}
