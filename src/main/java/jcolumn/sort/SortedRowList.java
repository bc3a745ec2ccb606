/*
 * Row list that asks its table for the current RowSorter on every add and sort, so a change of the
 * table's sorter takes effect at once.
 */
package jcolumn.sort;

import jtable.basic.RowList;

/**
 * The rows of a sortable table, sorted by the table's sorter on request.
 */
public class SortedRowList<T> extends RowList<T> {
    private static final long serialVersionUID = 1L;

    private final SortableTable<T> m_table;

    public SortedRowList(SortableTable<T> table) {
        m_table = table;
    }

    /** Adds a row at its place in the sorter's order; after the others without a sorter. */
    @Override
    public void addRow(T row) {
        RowSorter<T> sorter = m_table == null ? null : m_table.getSorter();
        if (sorter == null) {
            add(row);
            return;
        }
        int index = 0;
        // A linear scan moves past every row that orders before or equal to the new one, so equal
        // rows keep the order they were added in: adding B2, equal to B, to A, B, C gives A, B,
        // B2, C. This assumes the list is already sorted.
        while (index < size() && sorter.getOrder().compare(get(index), row) <= 0) {
            index++;
        }
        add(index, row);
    }

    /** Sorts the rows by the table's sorter; without a table or sorter the order stays. */
    public void sort() {
        RowSorter<T> sorter = m_table == null ? null : m_table.getSorter();
        if (sorter != null) {
            sorter.sort(this);
        }
    }
}
