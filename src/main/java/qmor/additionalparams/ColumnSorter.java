package qmor.additionalparams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jcolumn.Column;

/**
 * Puts columns in their display order.
 */
class ColumnSorter {
    /**
     * Copies the given columns into a new list, so the caller's collection is never reordered,
     * then sorts that copy with a comparator that is handed this sorter.
     */
    List<Column> sort(Collection<Column> columns) {
        List<Column> sorted = new ArrayList<Column>(columns);
        sorted.sort(new ColumnOrderComparator(this));
        return sorted;
    }
}
