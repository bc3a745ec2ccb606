/*
 * Base comparator that only holds the page model, which subclasses read to reach the page's
 * columns and rows.
 */
package jcolumn.sort;

import java.util.Comparator;

import jclient.PageTableModel;
import jclient.RowItem;

/** Orders the rows of a page's table model. */
public abstract class RowComparator implements Comparator<RowItem> {
    private final PageTableModel m_model;

    protected RowComparator(PageTableModel model) {
        m_model = model;
    }

    public PageTableModel getPageModel() {
        return m_model;
    }
}
