/*
 * Gives one numeric sort value per row, which may differ between sort modes.
 */
package jcolumn.sort;

import jclient.RowItem;
import jclient.record.SortMode;

/** A column that gives a numeric sort value for a row in a sort mode. */
public interface SortValueProvider {
    double getValue(RowItem row, SortMode sortMode);
}
