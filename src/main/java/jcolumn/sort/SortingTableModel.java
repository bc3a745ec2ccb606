/*
 * Sorts a page model's rows on demand from a SortKey. sort asks the key provider for the key,
 * builds the comparator from it, chains the optional secondary comparator for ties, sorts the
 * model's rows and fires a data change. The provider is created once, lazily; by default it
 * returns the key last given to setSortKey. A subclass may supply another source by overriding
 * createKeyProvider, in which case setSortKey only triggers a re-sort.
 */
package jcolumn.sort;

import java.util.Comparator;

import jclient.PageTableModel;
import jclient.RowItem;

import jcolumn.Column;

import jtable.basic.PageView;

/**
 * Keeps the rows of a page's table model sorted: the key provider says by which column and in
 * which direction, the comparator orders the rows, and a secondary comparator, if any, orders
 * the rows the first one finds equal.
 */
public abstract class SortingTableModel {
    private final PageTableModel m_model;
    private final PageView m_view;
    /**
     * Created on first use and then kept, so createKeyProvider runs at most once per model.
     */
    private SortKeyProvider m_keyProvider;
    private SortKey m_sortKey;

    protected SortingTableModel(PageTableModel model, PageView view) {
        m_model = model;
        m_view = view;
    }

    public PageTableModel getPageModel() {
        return m_model;
    }

    public PageView getPageView() {
        return m_view;
    }

    /** Sets the sort the default key provider gives, and sorts. */
    public void setSortKey(SortKey key) {
        m_sortKey = key;
        sort();
    }

    /** Restores the kept sort: sorts the rows when the key provider gives a sort. */
    public void loadState() {
        if (getKeyProvider().getSortKey() != null) {
            sort();
        }
    }

    /** Puts the rows in the order of the current sort key and redraws the table. */
    public void sort() {
        SortKey key = getKeyProvider().getSortKey();
        if (key == null) {
            // With no key the rows keep their present order, and no event is fired.
            return;
        }
        Comparator<RowItem> order = createComparator();
        RowComparator secondary = createSecondaryComparator();
        if (secondary != null) {
            // The secondary comparator is consulted only when the main one returns 0.
            order = order.thenComparing(secondary);
        }
        m_model.getRows().sort(order);
        m_model.fireTableDataChanged();
    }

    protected SortKeyProvider getKeyProvider() {
        if (m_keyProvider == null) {
            m_keyProvider = createKeyProvider();
        }
        return m_keyProvider;
    }

    /** By default the key set with setSortKey. */
    protected SortKeyProvider createKeyProvider() {
        return () -> m_sortKey;
    }

    /** The page's column with the id, or null. */
    protected Column columnForId(int id) {
        for (int c = 0; c < m_model.getColumnCount(); c++) {
            Object column = m_model.getColumn(c);
            if (column instanceof Column && ((Column) column).getId() == id) {
                return (Column) column;
            }
        }
        return null;
    }

    /** By default: by the key's column, in the key's direction. */
    protected RowComparator createComparator() {
        // Needs a non-null key; sort checks that before calling. When no page column has the key's
        // id, the comparator gets no column and orders by all columns ascending, ignoring the
        // key's direction.
        SortKey key = getKeyProvider().getSortKey();
        return new ColumnRowComparator(m_model, columnForId(key.getColumnId()), key.isDescending());
    }

    /** Orders rows the comparator finds equal; none by default. */
    protected RowComparator createSecondaryComparator() {
        return null;
    }
}
