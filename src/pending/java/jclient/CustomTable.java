package jclient;

import jtable.basic.GridTable;

/**
 * The table that shows a page: a grid table over the page's model that knows its page and the
 * theme it is drawn with.
 */
public class CustomTable extends GridTable<RowItem> {

    private final PageTableModel m_page;
    private String m_themeKey;

    public CustomTable(PageTableModel page) {
        super(page);
        m_page = page;
    }

    public PageTableModel page() {
        return m_page;
    }

    public PageTableModel getPage() {
        return m_page;
    }

    public String getThemeKey() {
        return m_themeKey;
    }

    /** Sets the theme the table is drawn with and repaints it. */
    public void setThemeKey(String themeKey) {
        m_themeKey = themeKey;
        repaint();
    }

    /** The column shown at this view column and row of the page; null outside the columns. */
    public jcolumn.Column getColumn(int column, int row) {
        return column < 0 ? null : m_page.getColumn(convertColumnIndexToModel(column), row);
    }

    /** The row item under a table row. */
    public RowItem getRowItem(int row) {
        return m_page.getRow(convertRowIndexToModel(row));
    }
}
