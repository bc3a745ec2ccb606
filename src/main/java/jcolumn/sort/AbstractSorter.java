/*
 * Subclasses supply the sort value and the direction, and compare orders rows by that value.
 */
package jcolumn.sort;

import java.util.Comparator;

import jclient.RowItem;

/**
 * Orders rows by a numeric sort value, ascending or descending. Rows whose value is
 * Double.MAX_VALUE (no value) stay last either way.
 */
public abstract class AbstractSorter implements Comparator<RowItem> {

    protected abstract boolean isDescending();

    public abstract double getSortValue(RowItem row);

    @Override
    public int compare(RowItem r0, RowItem r1) {
        double v0 = getSortValue(r0);
        double v1 = getSortValue(r1);
        if (v0 == Double.MAX_VALUE || v1 == Double.MAX_VALUE) {
            // If either side is MAX_VALUE the comparison is ascending, so descending 5 against
            // MAX_VALUE still gives -1 and the row without a value sorts last.
            return Double.compare(v0, v1);
        }
        return isDescending() ? Double.compare(v1, v0) : Double.compare(v0, v1);
    }
}
