/*
 * Base for sorters that keep the page model and view they sort for; both may be null, as
 * ColumnSorter's column-only constructor passes. Subclasses decide which column is active and what
 * select returns. The key-taking isSortActive and canSort give defaults: the key is ignored, and
 * any non-null column may be sorted.
 */
package jcolumn.sort;

import jclient.PageTableModel;

import jtable.basic.PageView;

/**
 * Sorts the rows of a page's table model by a selected column. Subclasses say which columns can
 * be sorted and how a selected one is applied.
 */
public abstract class PageSorter implements Sorter, SortHandler {
    private final PageTableModel m_model;
    private final PageView m_page;

    protected PageSorter(PageTableModel model, PageView page) {
        m_model = model;
        m_page = page;
    }

    public PageTableModel getPageModel() {
        return m_model;
    }

    public PageView getPage() {
        return m_page;
    }

    /** True when the rows are sorted by the column now. */
    public abstract boolean isSortActive(Sortable column);

    /** True when the rows are sorted by the column in the key's sort. */
    public boolean isSortActive(Sortable column, SortKey key) {
        // The key is ignored, so a subclass whose active sort depends on the key must override
        // this.
        return isSortActive(column);
    }

    /** True when the column may be sorted by. */
    public boolean canSort(Sortable column, SortKey key) {
        return column != null;
    }

    /** Picks the column to sort by; the handler returned carries the sort out. */
    public abstract SortHandler select(SortKey key, Sortable column);
}
