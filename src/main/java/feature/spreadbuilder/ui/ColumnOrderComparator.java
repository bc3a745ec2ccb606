/*
 * Orders columns for a layout: two columns both found in SpreadBuilderPanel2's excluded id list
 * keep that list's order (ids 3190 and 3642 sit at 1 and 2, giving -1); otherwise column
 * priorities decide.
 */
package feature.spreadbuilder.ui;

import java.util.Comparator;

import jcolumn.Column;

final class ColumnOrderComparator implements Comparator<Column> {

    @Override
    public int compare(Column first, Column second) {
        int i1 = SpreadBuilderPanel2.getExcludedColumnIds().indexOf(first.getId());
        int i2 = SpreadBuilderPanel2.getExcludedColumnIds().indexOf(second.getId());
        if(i1 >= 0 && i2 >= 0)
            return i1 - i2;
        else if(i1 >= 0)
            return -second.getPriority();
        else if(i2 >= 0)
            return first.getPriority();
        else
            return first.getPriority() - second.getPriority();
    }

}
