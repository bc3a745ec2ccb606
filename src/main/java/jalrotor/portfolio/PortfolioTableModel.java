/*
 * Keeps a portfolio table's rows in step with one portfolio. reload rebuilds the rows from all
 * positions, while change events are posted to a pacer queue and applied later, one at a time,
 * through applyUpdate. Each position must pass the helper and then the optional row filter. A row
 * is matched by contract id and account code, so one position has at most one row. After each
 * change the rows are sorted again by a comparator built from the current settings, and a full
 * data change is fired. destroy unhooks the listener and stops the queue.
 */
package jalrotor.portfolio;

import app.risk.DataUpdate;
import app.risk.DebugFlags;

import feature.font.FontType;

import jalrotor.PortfolioType;
import jalrotor.PositionHelper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.RowSorter;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import jclient.ClientApp;

import jtable.basic.ColumnList;
import jtable.basic.TableView;
import jtable.layout.ColumnLayout;

import jutils.ArrayUtils;
import jutils.thread.PacerCore;

import portfolio.PortfolioChangeEvent;

import trader.common.data.ContractListener;

/**
 * The rows of a portfolio table: one row for each position of the portfolio of its type (IB, away,
 * pending) that its position helper accepts. Portfolio changes are queued and applied in batches
 * (PortfolioModelUpdater); the rows are kept sorted by the chosen column, direction and grouping.
 */
public class PortfolioTableModel extends TableView<PortfolioRow> implements ChangeListener {
    private static final AtomicInteger QUEUE_COUNTER = new AtomicInteger();
    /** Refresh modes of the deferred refresh (RefreshTableTask). */
    static final int REFRESH_ROWS = 0, REFRESH_REBUILD = 1, REFRESH_RESORT = 2;
    /** Grouping modes of the rows: none, by security type, by the page's symbol order. */
    static final int GROUP_NONE = 0, GROUP_SEC_TYPE = 1, GROUP_PAGE_ORDER = 2;

    private final PortfolioType type;
    private final SectionType sectionType;
    private final PositionHelper helper;
    private final PacerCore<SearchEntry> queue;
    private PortfolioLayout layout;
    private ColumnLayout columnLayout;
    private FontType fontType = FontType.ACCOUNT_FRAME;
    private int sortColumn;
    private boolean ascending = true;
    private int groupingMode = GROUP_NONE;
    private List<String> symbolOrder;
    private int refreshMode = REFRESH_ROWS;
    private int firstChangedRow = -1;
    private int lastChangedRow = -1;
    private boolean disposed;

    public PortfolioTableModel(ColumnList columns, PortfolioType type, SectionType sectionType, PositionHelper helper) {
        super(columns);
        this.type = type;
        this.sectionType = sectionType;
        // A null helper falls back to PositionHelper.DEFAULT, so applyPosition never tests a null
        // helper.
        this.helper = helper == null ? PositionHelper.DEFAULT : helper;
        this.queue = new TableModelQueueFactory(this).createPacer();
        // Listening starts before the first reload, so changes made while loading are queued
        // rather than missed.
        type.portfolio().addPortfolioListener(this);
        reload();
    }

    public PortfolioType portfolioType() { return type; }
    public SectionType sectionType() { return sectionType; }
    public boolean isDisposed() { return disposed; }
    public FontType getFontType() { return fontType; }
    public void setFontType(FontType fontType) { this.fontType = fontType; }
    public void setLayout(PortfolioLayout layout) { this.layout = layout; }
    public void setColumnLayout(ColumnLayout columnLayout) { this.columnLayout = columnLayout; }
    /** What the table is made of: the model's own columns. */
    public PortfolioTableModel definition() { return this; }
    /**
     * Each call builds a new column model from the current column list.
     */
    public javax.swing.table.TableColumnModel columnModel() { return getColumns().createColumnModel(); }

    /** Shows the given columns in place of the current ones. */
    public void setColumns(ColumnList columns) {
        getColumns().clear();
        getColumns().addAll(columns);
        fireTableStructureChanged();
    }

    /** Lots can be opened under a position when the session allows it. */
    public boolean isDrillDownEnabled() {
        // False until a layout is set.
        return layout != null && layout.isMarginView();
    }

    /** A portfolio change: queued for the next batch. */
    @Override
    public void stateChanged(ChangeEvent e) {
        // Other change events are ignored, and after destroy nothing more is queued.
        if (!disposed && e instanceof PortfolioChangeEvent)
            queue.post(new SearchEntry((PortfolioChangeEvent) e, this));
    }

    /** Rebuilds the rows from the portfolio's current positions. */
    public void reload() {
        // Clearing first drops rows for positions that left the portfolio or are now rejected. Two
        // positions with the same contract and account end up as one row that shows the last of
        // them.
        getRows().clear();
        for (DebugFlags position : type.portfolio().getPositions())
            applyPosition(position);
        resortRows();
    }

    private PortfolioRowFilter rowFilter;

    /** Shows only the positions the filter accepts (all with none). */
    public void setRowFilter(PortfolioRowFilter filter) {
        // Installing, replacing or removing the filter always reloads every row.
        rowFilter = filter;
        reload();
    }

    public void refresh() { reload(); }
    public void refreshModels() { reload(); }

    private void applyPosition(DebugFlags position) {
        // A position the helper rejects is neither added nor removed, so an existing row for it
        // keeps its old data until the next reload.
        if (!helper.accept(new DataUpdate(position.getListener())))
            return;
        PortfolioRow row = findRow(position);
        if (rowFilter != null && !rowFilter.accepts(position)) { // a position marked to be liquidated last (isClosed) stays
            if (row != null)
                getRows().remove(row);
            return;
        }
        if (row == null)
            getRows().add(new PortfolioRow(position, this));
        else
            row.setPosition(position);
    }

    private PortfolioRow findRow(DebugFlags position) {
        // Linear search, so the cost of a reload grows with the square of the position count.
        for (PortfolioRow row : getRows())
            if (row.getPosition() != null && row.getPosition().getConid() == position.getConid()
                    && ArrayUtils.areEqual(row.getPosition().getAccountCode(), position.getAccountCode()))
                return row;
        return null;
    }

    /** Applies one queued change (a position added, changed or closed) to the rows. */
    static void applyUpdate(PortfolioTableModel model, Object data) {
        // Only position data is applied and any other queued object is ignored. Each applied
        // update sorts all rows and fires a full data change.
        if (data instanceof DebugFlags) {
            model.applyPosition((DebugFlags) data);
            model.refreshMode = REFRESH_RESORT;
            model.resortRows();
        }
    }

    /** Asks the client for the position's contract; the listener gets it when it comes. */
    public void requestContract(DebugFlags position, ContractListener listener) {
        ClientApp.instance().getContractCache().requestContract(position.getConid(), listener);
    }

    // ---- sorting
    public void sort(boolean ascending, int sortColumn) {
        // A column of 0 or less counts as unsorted for isSorted.
        this.ascending = ascending;
        this.sortColumn = sortColumn;
        resortRows();
    }

    public boolean isSorted() { return sortColumn > 0; }
    public int getSortKey() { return sortColumn; }
    public int getSortColumn() { return sortColumn; }
    public boolean isSortAscending() { return ascending; }

    public void sortBySecType() {
        groupingMode = GROUP_SEC_TYPE;
        resortRows();
    }

    /** Orders the rows as the symbols stand on the current page. */
    public void sortByCurrentPageOrder() {
        groupingMode = GROUP_PAGE_ORDER;
        resortRows();
    }

    /**
     * Only stores the order; it takes effect at the next resortRows.
     */
    public void setSymbolOrder(List<String> order) { symbolOrder = order; }

    public void resortRows() {
        // A new comparator per sort captures the current symbol order. Collections.sort is stable,
        // so rows the comparator ties keep their previous order.
        Collections.sort(getRows(), new PortfolioRowComparator(this, symbolOrder));
        fireTableDataChanged();
    }

    public void rebuildRows() { reload(); }

    /** Repaints the rows between first and last (inclusive). */
    public void updateRows(int first, int last) {
        // An invalid range falls back to a full data change. Otherwise last is clamped to the
        // final row, e.g. rows 3 to 10 of a 6-row table repaint rows 3 to 5.
        if (first < 0 || last < first)
            fireTableDataChanged();
        else
            fireTableRowsUpdated(first, Math.min(last, getRowCount() - 1));
    }

    /** Shows the lots of the position under its row. */
    public void expand(PortfolioRow row, DebugFlags position) {
        row.setSelected(true);
        row.setDrillDownState(DrillDownState.EXPANDED);
        fireTableDataChanged();
    }

    /** Hides the lots of every expanded row from the given one on. */
    public void collapse(int from, DebugFlags position) {
        // Rows are matched by the same position object, not by contract id, and a negative start
        // is treated as 0.
        for (int i = Math.max(0, from); i < getRowCount(); i++) {
            PortfolioRow row = getRow(i);
            if (row.getPosition() == position)
                row.setDrillDownState(DrillDownState.NONE);
        }
        fireTableDataChanged();
    }

    public RowSorter<TableModel> getRowSorter() {
        TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(this);
        // The sorter does not re-sort on updates, which leaves the row order to resortRows.
        sorter.setSortsOnUpdates(false);
        return sorter;
    }

    @Override
    public void destroy() {
        // disposed is set first so that stateChanged drops events arriving while the model
        // unhooks.
        disposed = true;
        type.portfolio().removePortfolioListener(this);
        queue.destroy();
        super.destroy();
    }

    // ---- accessors of the helper classes
    static AtomicInteger getQueueCounter() { return QUEUE_COUNTER; }
    static int getGroupingMode(PortfolioTableModel m) { return m.groupingMode; }
    static int getSortColumn(PortfolioTableModel m) { return m.sortColumn; }
    static boolean isAscending(PortfolioTableModel m) { return m.ascending; }
    /**
     * Starts as REFRESH_ROWS and is set to REFRESH_RESORT by applyUpdate.
     */
    static int getRefreshMode(PortfolioTableModel m) { return m.refreshMode; }
    static int getFirstChangedRow(PortfolioTableModel m) { return m.firstChangedRow; }
    static int getLastChangedRow(PortfolioTableModel m) { return m.lastChangedRow; }
}
