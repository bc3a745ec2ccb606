/*
 * A column that gives each row's size as a double.
 */
package jcolumn;

import jclient.RowItem;

/** A column showing a size, readable as a number per row. */
public interface SizeColumn {
    double getSize(RowItem row);
}
