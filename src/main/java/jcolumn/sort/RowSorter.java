/*
 * Wraps a comparator and sorts lists in place with Collections.sort, which is stable, so rows the
 * comparator finds equal keep their current order.
 */
package jcolumn.sort;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Puts the rows of a table in the order of a comparator.
 */
public class RowSorter<T> {
    private final Comparator<? super T> m_order;

    public RowSorter(Comparator<? super T> order) {
        m_order = order;
    }

    public Comparator<? super T> getOrder() {
        return m_order;
    }

    /** Sorts the rows in place. */
    public void sort(List<T> rows) {
        Collections.sort(rows, m_order);
    }
}
