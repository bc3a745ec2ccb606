/*
 * A grid table bound to one PageTableModel that adds page behaviour on top of GridTable. Mouse
 * presses and releases go to the page before normal handling, and the context menu is built
 * through CustomMenu once the table is added to a container. Showing or hiding the table sets the
 * registered TabPages active or inactive. The table also remembers the last non-empty selection,
 * so callers can restore it after a refresh cleared it. View and model rows are converted
 * throughout, because the page indexes rows in model order.
 */
package jclient;

import jtable.basic.GridTable;

/**
 * The table that shows a page: a grid table over the page's model that knows its page and the
 * theme it is drawn with.
 */
public class CustomTable extends GridTable<RowItem> {

    private final PageTableModel m_page;
    /**
     * Copy-on-write, so pages can be added while a hierarchy event is iterating the list.
     */
    private final java.util.List<trader.tab.TabPage> m_pageListeners = new java.util.concurrent.CopyOnWriteArrayList<trader.tab.TabPage>();
    private String m_themeKey;
    /**
     * One menu object serves every right click; its target row is reset before each menu is built.
     */
    private final CustomMenu m_customMenu = new CustomMenu();
    /** The rows of the last non-empty selection, given back when a refresh of the rows cleared it. */
    private final java.util.List<RowItem> m_lastSelection = new java.util.ArrayList<RowItem>();

    public CustomTable(PageTableModel page) {
        this(page, null);
    }

    /** A table over the page with the given column model (null: the page's own columns). */
    public CustomTable(PageTableModel page, javax.swing.table.TableColumnModel columnModel) {
        super(page, columnModel);
        m_page = page;
        addHierarchyListener(event -> {
            // Only changes in showing matter; other hierarchy events, such as a new parent, leave
            // the pages as they are.
            if ((event.getChangeFlags() & java.awt.event.HierarchyEvent.SHOWING_CHANGED) != 0) {
                for (trader.tab.TabPage listener : m_pageListeners) {
                    listener.setActive(isShowing());
                }
            }
        });
        // Every selection change updates the remembered rows, but an empty selection leaves them
        // alone; this is what lets a cleared selection be restored.
        getSelectionModel().addListSelectionListener(event -> keepSelection());
    }

    protected static ClientApp control() {
        return ClientApp.getInstance();
    }

    /** The session the table belongs to. */
    protected final ClientApp m_control = ClientApp.getInstance();
    private jclient.popup.PopupAdapter m_popupAdapter;
    private jclient.popup.TickerPopupMenu m_tickerPopupMenu;
    private boolean m_headerColumnConfig = true;

    /** Shows the table pink (its data is stale) or normal again; pink stays while pink mode is on for all tables. */
    public void goPink(boolean pink) {
        jtable.basic.PinkMode.apply(this, pink || jtable.basic.PinkMode.isOn());
    }

    /** Registered on both the table and its header; removeColumnMouseListener undoes both. */
    public void addColumnMouseListener(jcolumn.ColumnMouseListener listener) {
        // It is added as both a mouse and a motion listener, so drags over the table and its
        // header reach it as well.
        addMouseListener(listener);
        addMouseMotionListener(listener);
        getTableHeader().addMouseListener(listener);
        getTableHeader().addMouseMotionListener(listener);
    }

    public void removeColumnMouseListener(jcolumn.ColumnMouseListener listener) {
        removeMouseListener(listener);
        removeMouseMotionListener(listener);
        getTableHeader().removeMouseListener(listener);
        getTableHeader().removeMouseMotionListener(listener);
    }

    /** The window the table is shown in; null while it is in none. */
    public java.awt.Window getFrame() {
        return javax.swing.SwingUtilities.getWindowAncestor(this);
    }

    /** Opens the editor of the table's column layout; a plain page table has none of its own. */
    public void onLayout() {
    }

    /** Whether the user may sort the rows by the key: whenever the rows can be sorted at all. */
    public boolean sortingAllowed(jcolumn.sort.SortKey sortKey) {
        return sortingPossible();
    }

    /** Whether the rows can be sorted at all; a plain page table's can. */
    public boolean sortingPossible() {
        return true;
    }

    /** Whether the header offers its popup to configure the columns. */
    public void supportHeaderColumnConfig(boolean supported) {
        m_headerColumnConfig = supported;
    }

    /** The sorter of the table's rows: by the chosen column. */
    protected jcolumn.sort.PageSorter createPageSorter() {
        return new jcolumn.sort.ColumnSorter(page(), this);
    }

    /** How the table shows its context menu: the page's row menu. */
    protected jclient.popup.PopupAdapter createPopupAdapter() {
        // This menu is built once, with whatever target row CustomMenu held at the time;
        // handleRightClick builds a fresh menu on each click instead.
        return new jclient.popup.TablePopupAdapter(this, m_customMenu.createPopupMenu(this));
    }

    /** The context menu is made (and starts listening) once the table is shown. */
    @Override
    public void addNotify() {
        super.addNotify();
        // The null check keeps a single adapter even when the table is removed and added again,
        // since addNotify runs on every add.
        if (m_popupAdapter == null) {
            m_popupAdapter = createPopupAdapter();
        }
    }

    /** The ticker menu of the table's rows, made on first use. */
    public jclient.popup.TickerPopupMenu tickerPopupMenu() {
        createTickerPopupMenuOnDemand();
        return m_tickerPopupMenu;
    }

    protected void createTickerPopupMenuOnDemand() {
        // The menu is created lazily; a null result is tried again on the next call.
        if (m_tickerPopupMenu == null) {
            m_tickerPopupMenu = createTickerPopupMenu();
        }
    }

    /** The ticker menu of the table's context, as the row menu makes it; null where the context has none. */
    protected jclient.popup.TickerPopupMenu createTickerPopupMenu() {
        javax.swing.JPopupMenu menu = m_customMenu.createPopupMenu(this);
        // A plain JPopupMenu from the row menu means there is no ticker menu, so null is returned
        // and showTickerPopup does nothing.
        return menu instanceof jclient.popup.TickerPopupMenu ? (jclient.popup.TickerPopupMenu) menu : null;
    }

    /** Shows the ticker menu for the contract at the point of the table. */
    public void showTickerPopup(Contract2 contract, java.awt.Point point) {
        jclient.popup.TickerPopupMenu menu = tickerPopupMenu();
        if (menu != null) {
            menu.refreshForSelection(contract);
            menu.show(this, point.x, point.y);
        }
    }

    /** A press or release on a cell goes to the page first (a page that consumes it keeps it from the table). */
    @Override
    protected void processMouseEvent(java.awt.event.MouseEvent e) {
        // Row and column are -1 outside the cells. The column is mapped to model order, so a
        // column the user moved still reaches the page as the same column.
        int row = rowAtPoint(e.getPoint());
        int column = columnAtPoint(e.getPoint());
        int mappedColumn = column < 0 ? -1 : convertColumnIndexToModel(column);
        if (e.getID() == java.awt.event.MouseEvent.MOUSE_PRESSED) {
            // The page is called before super, so it sees each press and release before the
            // table's own listeners act on it.
            m_page.onMousePressed(row, mappedColumn, e);
        } else if (e.getID() == java.awt.event.MouseEvent.MOUSE_RELEASED) {
            m_page.onMouseReleased(row, mappedColumn, e);
        }
        super.processMouseEvent(e);
    }

    /** A popup trigger on the table: the row menu opens for the row under the mouse. */
    protected void onPopupTrigger(java.awt.event.MouseEvent e) {
        handleRightClick(rowAtPoint(e.getPoint()), e.getPoint());
    }

    /** A right click on a view row: the row is selected and its menu opens at the point. */
    protected void handleRightClick(int viewRow, java.awt.Point localPoint) {
        // A click below the last row (-1) opens no menu.
        if (viewRow < 0) {
            return;
        }
        // Clicking inside a multi-row selection keeps it, so the menu acts on all selected rows; a
        // click elsewhere selects just that row.
        if (!isRowSelected(viewRow)) {
            setRowSelectionInterval(viewRow, viewRow);
        }
        m_customMenu.setTarget(this, viewRow);
        // A new menu is built for each click, so it reflects the row just targeted.
        m_customMenu.createPopupMenu(this).show(this, localPoint.x, localPoint.y);
    }

    /** The bounds of a view row over all columns. */
    public java.awt.Rectangle rowBounds(int row) {
        // The union of the first and last column cells; with no columns, column 0 is used for
        // both.
        return getCellRect(row, 0, true).union(getCellRect(row, Math.max(0, getColumnCount() - 1), true));
    }

    /** Whether the table scrolls to its selected rows after its rows were sorted. */
    public boolean scrollToSelectionAfterSorting() {
        return true;
    }

    /** The header of the table; subclasses give their own styled one. */
    protected jtable.basic.BasicTableHeader createTableHeader() {
        return new jtable.basic.BasicTableHeader(this);
    }

    @Override
    protected javax.swing.table.JTableHeader createDefaultTableHeader() {
        // JTable's header creation is routed through createTableHeader, so subclasses override
        // that method instead.
        return createTableHeader();
    }

    /** Edits the selected cell again, e.g. after the rows were reloaded. */
    protected void restoreCellEditor() {
        int row = getSelectedRow();
        int column = getSelectedColumn();
        // Nothing happens when no cell is selected or while a cell is already being edited.
        if (row >= 0 && column >= 0 && !isEditing()) {
            editCellAt(row, column);
        }
    }

    /** Selects again the rows selected before a refresh cleared the selection, then resumes the edit. */
    public void restoreSelectionAndCellEditor() {
        // Only an empty selection is restored, so a selection the user made after the refresh is
        // kept.
        if (getSelectionModel().isSelectionEmpty()) {
            // Passing null makes getOrRestoreSelectedRows fall back to the remembered rows.
            for (int row : getOrRestoreSelectedRows(null)) {
                getSelectionModel().addSelectionInterval(row, row);
            }
        }
        restoreCellEditor();
    }

    /** The selected rows, or, when a refresh cleared the selection, the rows selected before it still on the page. */
    public TableRow[] getOrRestoreSelectedRowObjects(TableRow[] selected) {
        if (selected != null && selected.length > 0) {
            return selected;
        }
        java.util.List<TableRow> kept = new java.util.ArrayList<TableRow>();
        for (RowItem row : m_lastSelection) {
            // Remembered rows no longer on the page are dropped, so a removed row is never
            // restored.
            if (m_page.indexOf(row) >= 0) {
                kept.add(row);
            }
        }
        // With nothing remembered, the result is an empty array, not null.
        return kept.toArray(new TableRow[0]);
    }

    /** The selected table rows, or, when a refresh cleared the selection, those of the rows selected before it. */
    public int[] getOrRestoreSelectedRows(int[] selected) {
        if (selected != null && selected.length > 0) {
            return selected;
        }
        TableRow[] kept = getOrRestoreSelectedRowObjects(null);
        int[] rows = new int[kept.length];
        for (int i = 0; i < kept.length; i++) {
            // The page index is in model order, so it is converted to view order; for example,
            // with 10 rows sorted in reverse, model row 0 becomes view row 9.
            rows[i] = convertRowIndexToView(m_page.indexOf((RowItem) kept[i]));
        }
        return rows;
    }

    /** The rows painted as selected: those the table has selected now. */
    public int[] getSelectedRowsForPaint() {
        // Reads the table's own selection directly, never the remembered one.
        return super.getSelectedRows();
    }

    private void keepSelection() {
        int[] selected = super.getSelectedRows();
        if (selected.length > 0) {
            m_lastSelection.clear();
            for (int row : selected) {
                // Each view row is turned into its row item, so the memory follows the rows when a
                // sort or refresh moves them.
                m_lastSelection.add(getRowItem(row));
            }
        }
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
        // The view column is mapped to the model column before the page is asked, because the user
        // may have moved columns.
        return column < 0 ? null : m_page.getColumn(convertColumnIndexToModel(column), row);
    }

    /** The row items of the selected table rows, in table order. */
    public TableRow[] getSelectedRowObjects() {
        int[] selected = getSelectedRows();
        TableRow[] rows = new TableRow[selected.length];
        // The items follow getSelectedRows in ascending view order, so they come in the order
        // shown, not in page order.
        for (int i = 0; i < selected.length; i++) {
            rows[i] = getRowItem(selected[i]);
        }
        return rows;
    }

    /** The space left and right of each cell's content (the table's horizontal intercell spacing), in pixels. */
    public void setHorizontalPadding(int padding) {
        // Only the horizontal part changes; the vertical spacing is kept.
        setIntercellSpacing(new java.awt.Dimension(padding, getIntercellSpacing().height));
    }

    /**
     * The space above and below each cell's content (the table's vertical intercell spacing), in
     * pixels; the rows grow by the change so the content keeps its height.
     */
    public void setVerticalPadding(int padding) {
        int previous = getIntercellSpacing().height;
        setIntercellSpacing(new java.awt.Dimension(getIntercellSpacing().width, padding));
        // The row height changes by the difference: for example, a height of 20 with spacing 1 set
        // to 3 becomes 22, and it never drops below 1.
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
        // The page model is itself the view.
        return m_page;
    }

    /** Redraws the row after its market data line (overline) changed; a row not on the page is ignored. */
    public void processOverlineChange(RowItem row) {
        int index = m_page.indexOf(row);
        if (index < 0) {
            return;
        }
        int viewRow = convertRowIndexToView(index);
        // A row filtered out of the view converts to -1 and is not repainted.
        if (viewRow >= 0) {
            // Only that row's strip across all columns is repainted, not the whole table.
            repaint(getCellRect(viewRow, 0, true).union(getCellRect(viewRow, getColumnCount() - 1, true)));
        }
    }

    /** The row menu of the table. */
    public CustomMenu customMenu() {
        return m_customMenu;
    }

    /** The row item under a table row. */
    public RowItem getRowItem(int row) {
        // The view row is converted to model order first, so the right item is found while the
        // rows are sorted.
        return m_page.getRow(convertRowIndexToModel(row));
    }
}
