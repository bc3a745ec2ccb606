package jclient;

import jtable.basic.GridTable;

/**
 * The table that shows a page: a grid table over the page's model that knows its page and the
 * theme it is drawn with.
 */
public class CustomTable extends GridTable<RowItem> {

    private final PageTableModel m_page;
    private final java.util.List<trader.tab.TabPage> m_pageListeners = new java.util.concurrent.CopyOnWriteArrayList<trader.tab.TabPage>();
    private String m_themeKey;
    private final CustomMenu m_customMenu = new CustomMenu();

    public CustomTable(PageTableModel page) {
        super(page);
        m_page = page;
        addHierarchyListener(event -> {
            if ((event.getChangeFlags() & java.awt.event.HierarchyEvent.SHOWING_CHANGED) != 0) {
                for (trader.tab.TabPage listener : m_pageListeners) {
                    listener.setActive(isShowing());
                }
            }
        });
    }

    /** The pages told (setActive) when the table is shown or hidden. */
    public java.util.List<trader.tab.TabPage> getPageListeners() {
        return m_pageListeners;
    }

    public PageTableModel page() {
        return m_page;
    }

    public PageTableModel getPage() {
        return m_page;
    }

    /** The kind of page the table shows (which trading actions it offers): its page's context. */
    public pelbetec.selection.Context getContext() {
        return m_page.getContext();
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

    /** The row items of the selected table rows, in table order. */
    public TableRow[] getSelectedRowObjects() {
        int[] selected = getSelectedRows();
        TableRow[] rows = new TableRow[selected.length];
        for (int i = 0; i < selected.length; i++) {
            rows[i] = getRowItem(selected[i]);
        }
        return rows;
    }

    /** The space left and right of each cell's content (the table's horizontal intercell spacing), in pixels. */
    public void setHorizontalPadding(int padding) {
        setIntercellSpacing(new java.awt.Dimension(padding, getIntercellSpacing().height));
    }

    /**
     * The space above and below each cell's content (the table's vertical intercell spacing), in
     * pixels; the rows grow by the change so the content keeps its height.
     */
    public void setVerticalPadding(int padding) {
        int previous = getIntercellSpacing().height;
        setIntercellSpacing(new java.awt.Dimension(getIntercellSpacing().width, padding));
        setRowHeight(Math.max(1, getRowHeight() - previous + padding));
    }

    /**
     * The model of the table's inline editors (rows edited in place); none by default, as no page
     * table edits its rows inline unless a subclass gives one.
     */
    protected jtable.inline.InlineModel<TableRow> createInlineModel() {
        return null;
    }

    /** The page's rows as the table shows them. */
    public jtable.basic.TableView<RowItem> getView() {
        return m_page;
    }

    /** Redraws the row after its market data line (overline) changed; a row not on the page is ignored. */
    public void processOverlineChange(RowItem row) {
        int index = m_page.indexOf(row);
        if (index < 0) {
            return;
        }
        int viewRow = convertRowIndexToView(index);
        if (viewRow >= 0) {
            repaint(getCellRect(viewRow, 0, true).union(getCellRect(viewRow, getColumnCount() - 1, true)));
        }
    }

    /** The row menu of the table. */
    public CustomMenu customMenu() {
        return m_customMenu;
    }

    /** The row item under a table row. */
    public RowItem getRowItem(int row) {
        return m_page.getRow(convertRowIndexToModel(row));
    }
}
