/*
 * Swing table model for calendar rows that keeps an unfiltered copy of the rows beside the shown,
 * sorted row list, so a filter can be applied and removed without reloading the data. Rows reach
 * the view through setRows, setFilter, resetFilter or insertRow, and each path stamps every row
 * with the id of the alert record that matches its symbol. After setRows, updateTickDot marks the
 * shared tick-dot tracker dirty when any row's contract has an indication from the indication
 * source. The constructor registers an alert listener that only destroy removes, and column widths
 * work only after setTable and setViewRefresher have been called. Most steps run only while
 * CalendarItem.flag is zero, and the comments below assume that.
 */
package feature.calendars.ui;

import feature.analystaction.data.AnalystData;
import feature.analystaction.data.ContractIndicationType;
import feature.calendars.columns.AbstractCalendarColumn;
import feature.calendars.columns.ColumnIndexer;
import feature.calendars.content.CalendarPeriod;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jclient.ClientApp;
import jclient.Contract2;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;
import jtable.basic.TableView;

import jtable.layout.LayoutTableModel;

import veldaren.wintab.WintabDisplay;
import veldaren.wintab.grid.WintabViewMode;

import jutils.StringHelper;

import qmor.tickdot.TickDotTracker;

import trader.alert.data.AlertRecord;
import trader.alert.data.AlertService;

public abstract class AbstractCalendarTable<T extends CalendarItem> extends jtable.basic.RowTableModel<T> implements jcolumn.sort.SortableTable<T>, AnalystData, ColumnIndexer<T, TableView<T>>, CalendarTable<T> {
    private ClientApp context;
    /**
     * Built once from the column list in the constructor and never replaced.
     */
    private final TableColumnModel columnModel;

    private CalendarPeriod period;
    /**
     * Held only for SortableTable callers; this class orders its rows through getSortModel
     * instead.
     */
    private jcolumn.sort.RowSorter<T> sorter;
    // filter is the currently applied filter
    private CalendarFilter<T> filter;
    // while filter is defaultFilter, no filtering is applied
    private CalendarFilter<T> defaultFilter;
    // rows holds the unfiltered collection of rows
    private List<T> rows = new ArrayList<>();
    /**
     * The same instance is added in the constructor and removed in destroy, so removeListener can
     * find it.
     */
    private final AlertListener listener = new AlertListener(this, null);
    /**
     * One tracker shared by every column through getTickDotSource; updateTickDot sets its dirty
     * state.
     */
    private final TickDotTracker tickDot = new TickDotTracker();
    /**
     * Answers the AnalystData calls; null means no indications, and destroy sets it to null.
     */
    private AnalystData indicationSource;
    private WintabDisplay viewRefresher;
    /**
     * Needed for selection and column widths; it is null until setTable is called and again after
     * destroy.
     */
    private JTable table;
    private WintabViewMode viewMode;

    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    public CalendarPeriod getPeriod() {
        return period;
    }

    public ClientApp getContext() {
        return context;
    }

    protected CalendarFilter<T> getFilter() {
        return filter;
    }

    protected CalendarFilter<T> getDefaultFilter() {
        return defaultFilter;
    }

    protected WintabDisplay getViewRefresher() {
        return viewRefresher;
    }

    public WintabViewMode getViewMode() {
        return viewMode;
    }

    public void setPeriod(CalendarPeriod period) {
        this.period = period;
    }

    /**
     * The cast holds because createRowList supplies a CalendarSortModel; a subclass returning
     * another list type from createRowList would get a ClassCastException here.
     */
    public jcolumn.sort.SortedRowList<T> getSortModel() {
        return (jcolumn.sort.SortedRowList<T>) getRowList();
    }

    public void setContext(ClientApp context) {
        this.context = context;
    }

    public void setViewRefresher(WintabDisplay viewRefresher) {
        this.viewRefresher = viewRefresher;
    }

    public void setTable(JTable table) {
        this.table = table;
    }

    public void setViewMode(WintabViewMode viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Fetched from the application singleton on every call rather than cached in a field.
     */
    private static AlertService getAlertService() {
        return ClientApp.instance().getAlertService();
    }

    public AbstractCalendarTable(ColumnList columnList, CalendarFilter<T> filter, jcolumn.sort.RowSorter<T> sorter,
                                 AnalystData indicationSource) {
        super(columnList);
        this.columnModel = columnList.createColumnModel();
        // The model stays registered with the alert service until destroy is called.
        getAlertService().addListener(listener);
        // filter and defaultFilter start as the same object, and every check compares them by
        // identity, so a distinct filter object counts as an active filter even if it accepts
        // everything.
        this.filter = filter;
        this.defaultFilter = filter;
        this.sorter = sorter;
        this.indicationSource = indicationSource;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Undoes the registration made in the constructor.
        getAlertService().removeListener(listener);
        table = null;
        indicationSource = null;
    }

    @Override
    public void reset() {
        super.reset();
        // Drops the unfiltered copy so a later filter cannot bring back rows from before the
        // reset.
        rows.clear();
        period = null;
    }

    @Override
    public void setRows(jtable.basic.RowList<T> view) {
        // Rows from the previous load are released before the list is cleared.
        for (T row : rows) {
            row.release();
            if (CalendarItem.flag != 0) {
                break;
            }
            if (CalendarItem.flag != 0) {
                continue;
            }
        }
        rows.clear();
        if (CalendarItem.flag != 0) {
            updateTickDot();
            return;
        }
        // Keep the unfiltered rows and show only those the filter accepts.
        if (filter != defaultFilter) {
            // rows is filled only while a filter is active; under the default filter it stays
            // empty, and setFilter copies from the row list when filtering starts. Example: view
            // A, B, C, with the filter accepting only B and C always visible, gives rows [A, B, C]
            // and view [B, C].
            rows.addAll(view.getAll());
            view.clear();

            for (T row : rows) {
                if (CalendarItem.flag != 0) {
                    updateTickDot();
                    return;
                }
                // Always-visible rows bypass the filter.
                if ((row.isAlwaysVisible() || filter.accept(row)) && CalendarItem.flag == 0) {
                    view.addRow(row);
                }
            }
        }
        // The view, filtered or untouched, gets its alert ids and replaces the shown rows.
        applyToRows(view);
        updateTickDot();
    }

    /**
     * Returns true only when a non-default filter ends up applied. Passing the default filter
     * removes any active filter and returns false.
     */
    public boolean setFilter(CalendarFilter<T> filter) {
        boolean changed = false;
        if (CalendarItem.flag == 0) {
            if (filter == defaultFilter) {
                resetFilter();
                return false;
            }
            // Take the rows from the view only while no filter is applied yet.
            if (this.filter == defaultFilter) {
                // Later switches between two non-default filters reuse this snapshot, so the
                // already filtered view is never copied as if it were the full set.
                rows.clear();
                rows.addAll(getRowList().getAll());
            }
            this.filter = filter;
        }
        if (this.filter != defaultFilter) {
            // The subclass builder is told about every held row, included or excluded, and what it
            // builds becomes the shown list. Example: rows A and B with a filter that accepts only
            // A include A and exclude B.
            RowBuilder<T> builder = createBuilder();
            for (T row : rows) {
                if (!row.isAlwaysVisible() && CalendarItem.flag == 0) {
                    if (!this.filter.accept(row)) {
                        builder.exclude(row);
                        continue;
                    }
                }
                // Always-visible rows reach this line without being checked against the filter.
                builder.include(row);
                if (CalendarItem.flag != 0) {
                    builder.exclude(row);
                }
            }
            applyToRows(builder.build());
            changed = true;
        }
        return changed;
    }

    protected abstract RowBuilder<T> createBuilder();

    /**
     * Re-sorts the shown rows in place and tells listeners the rows changed; no rows are added or
     * removed.
     */
    public void refresh() {
        getSortModel().sort();
        fireTableRowsUpdated(0, getRowCount());
    }

    /**
     * Rebuilds the view from the unfiltered copy and returns true only when a non-default filter
     * was active; the filter is set back to the default in every case, and rows keeps its
     * contents.
     */
    public boolean resetFilter() {
        boolean changed = false;
        if (CalendarItem.flag == 0) {
            if (filter != defaultFilter) {
                jtable.basic.RowList<T> view = new jcolumn.sort.SortedRowList<>(this);
                for (T row : rows) {
                    view.addRow(row);
                    if (CalendarItem.flag != 0) {
                        break;
                    }
                    if (CalendarItem.flag != 0) {
                        continue;
                    }
                }
                applyToRows(view);
                changed = true;
            }
        }
        filter = defaultFilter;
        return changed;
    }

    /**
     * Supplies the CalendarSortModel that getSortModel casts to.
     */
    @Override
    protected jtable.basic.RowList<T> createRowList() {
        return new CalendarSortModel<>(this);
    }

    /**
     * The cell is made transparent, then the row decorates it for its column, and only then is the
     * background shaded, so the shading darkens whatever colour the decoration set.
     */
    @Override
    public void decorateCell(JTable table, Component c, int row, int column, boolean selected, boolean focused) {
        ((JComponent) c).setOpaque(false);
        IColumn ic = getColumnAt(column, row);
        CalendarItem contract = null;
        if (ic != null) {
            contract = getRowAt(row, column);
            if (contract != null) {
                contract.decorate(this, ic, c, selected, focused);
            }
        }
        if (isShadedRow(row)) {
            c.setBackground(LayoutTableModel.shade(c.getBackground()));
        }
    }

    @Override
    public boolean isShadedRow(int row) {
        // View rows 0, 2, 4 and so on are shaded; row 3 is not.
        return (row % 2 == 0);
    }

    /**
     * Linear scan over the shown rows that does not stop at a match, so the last matching row
     * wins. Example: symbols X, Y, X return the row at index 2, and no match or an empty table
     * gives null.
     */
    public T findRow(String underlyingSymbol) {
        T result = null;

        for (int i = 0; i < getRowCount(); i++) {
            T row = getRowAt(i, 0);
            if (CalendarItem.flag != 0) {
                return result;
            }
            if (StringHelper.areEqual(row.getSymbol(), underlyingSymbol)) {
                result = row;
            }
            if (CalendarItem.flag != 0) {
                break;
            }
        }
        return result;
    }

    @Override
    public int insertRow(T row, int column) {
        // The alert id is set before the row is inserted.
        applyAlertValue(row);
        return super.insertRow(row, column);
    }

    /**
     * Shared last step of setRows, setFilter and resetFilter: stamps alert ids, then hands the
     * view to the base model.
     */
    private void applyToRows(jtable.basic.RowList<T> view) {
        for (T row : view) {
            applyAlertValue(row);
            if (CalendarItem.flag != 0) {
                return;
            }
            if (CalendarItem.flag != 0) {
                break;
            }
        }
        super.setRows(view);
    }

    /** Looks the alert of every shown row up again and repaints the rows. */
    public void refreshAlerts() {
        for (T row : getRowList()) {
            applyAlertValue(row);
        }
        refresh();
    }

    /**
     * When no record matches, the row's existing alert id is left as it was, not cleared.
     */
    private void applyAlertValue(T row) {
        AlertRecord record = ClientApp.instance().getAlertCenter().getRecords().findBySymbol(row.getSymbol());
        if (record != null) {
            row.setAlertId(record.getId());
        }
    }

    /**
     * Stops at the first row whose contract is non-empty and has a non-null indication type; with
     * no such row, or no rows at all, the tracker is set not dirty.
     */
    public void updateTickDot() {
        boolean dot = false;
        for (T contract : getRowList()) {
            if (CalendarItem.flag != 0) {
                return;
            }
            if (!Contract2.isEmpty(contract.getContract())) {
                ContractIndicationType type = getIndicationType(contract.getContract());
                if (type != null) {
                    dot = true;
                    break;
                }
            }
        }
        tickDot.setDirty(dot);
    }

    public TickDotTracker getTickDot() {
        return tickDot;
    }

    /** The tick dots the columns draw for the rows: the table's tracker. */
    @Override
    public qmor.tickdot.TickDotSource getTickDotSource() {
        // Every column gets the same tracker, whatever column is passed.
        return new qmor.tickdot.TickDotSource() {
            @Override
            public TickDotTracker getTickDotTracker(jcolumn.Column column) {
                return tickDot;
            }
        };
    }

    /** The selected rows (their contracts), for copying. */
    @Override
    public pelbetec.selection.SelectionCallback selectionProvider() {
        // Runs again on each call, so it always reflects the current selection; view indexes are
        // converted to model indexes because the JTable may show rows in another order. Rows
        // without a contract are skipped, and with no table set the result is an empty array.
        pelbetec.selection.SelectionProvider selected = () -> {
            List<pelbetec.selection.SelectionState> states = new ArrayList<>();
            if (table != null) {
                for (int row : table.getSelectedRows()) {
                    T item = getRowAt(table.convertRowIndexToModel(row), 0);
                    if (item != null && item.getContract() != null) {
                        states.add(new pelbetec.selection.SelectionState(item.getContract(), null, pelbetec.selection.SelectionCallback.NONE));
                    }
                }
            }
            return states.toArray(new pelbetec.selection.SelectionState[0]);
        };
        return new pelbetec.selection.SelectionCallback(selected);
    }

    @Override
    public boolean hasIndication(List<Contract2> contracts) {
        return indicationSource == null ? false : indicationSource.hasIndication(contracts);
    }

    @Override
    public ContractIndicationType getIndicationType(Contract2 contract) {
        return indicationSource == null ? null : indicationSource.getIndicationType(contract);
    }

    /**
     * Returns the pixel width of the JTable column at the column's position in getColumns(), or 0
     * when no table is set, the column is not in the list, or the position is beyond the table's
     * column count. Example: the third column, with table column 2 at 80 pixels, gives 80.
     */
    @Override
    public int indexOf2(IColumn<T, TableView<T>> column) {
        int ret = 0;
        if (CalendarItem.flag == 0) {
            if (table == null) {
                return ret;
            }
        }

        int viewIndex = getColumns().indexOf(column);
        if (CalendarItem.flag != 0) {
            return viewIndex;
        }
        if (viewIndex < 0 || CalendarItem.flag != 0) {
            return ret;
        }
        if (viewIndex < table.getColumnCount()) {
            TableColumn col = table.getColumnModel().getColumn(viewIndex);
            ret = col.getWidth();
        }
        return ret;
    }

    /**
     * Stores value + 2 as the column's width, so a value of 78 gives 80, then resets the view
     * refresher. Nothing happens when no refresher is set, and a column that is not an
     * AbstractCalendarColumn throws ClassCastException.
     */
    @Override
    public void setIndex(IColumn<T, TableView<T>> column, int value) {
        if (CalendarItem.flag == 0) {
            if (viewRefresher == null) {
                return;
            }
            AbstractCalendarColumn calendarColumn = (AbstractCalendarColumn) column;
            calendarColumn.setWidth(value + 2);

        }
        viewRefresher.reset();
    }

    @Override
    public jcolumn.sort.RowSorter<T> getSorter() {
        return sorter;
    }

    @Override
    public void setSorter(jcolumn.sort.RowSorter<T> sorter) {
        this.sorter = sorter;
    }

    /**
     * No column reports itself as sortable, so row order comes only from the sort model.
     */
    @Override
    public jcolumn.sort.SortColumn getSortColumn(int column) {
        return null;
    }

    @Override
    public boolean isSortable(int column) {
        return false;
    }
}
