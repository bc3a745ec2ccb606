package jcolumn;

import jclient.RowItem;

/** A column whose values are numbers. */
public interface NumericColumn {
    /** The row's value, Double.MAX_VALUE when it has none. */
    double value(RowItem row);
}
