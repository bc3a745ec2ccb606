/*
 * The model behind a page: RowItem rows under columns copied from its Layout, plus the page's
 * saved settings, a temporary underlying row, collapsed rows, trades and an optional
 * completed-orders part. Rows that show a contract and come in through addRow or insertRow
 * subscribe to its market data and register a listener that redraws matching rows. removeRow
 * undoes this once the last row of that contract leaves, and destroy undoes it for every row.
 * getTable creates the Swing table on first use, while the selection, copy and cancel methods read
 * super.getTable so they create nothing and do nothing without a table, and they map view rows to
 * model rows. Order rows come from the session's OrderManager, filtered by acceptsOrder, the page
 * account and the include-completed option, and subclasses change behaviour through hooks such as
 * acceptsOrder, initTable, createRow and acceptsSelection.
 */
package jclient;

import jcolumn.Column;
import jcolumn.Layout;
import jtable.basic.ColumnList;
import jtable.basic.TableView;
import jtable.layout.ActiveOrdersMode;

/**
 * The model of a page: its rows (tickers, orders, notes) shown under the columns of its layout,
 * the orders it lists and the trades reported for them. Kinds of pages (activity monitor, spread
 * panel, placeholder, ...) extend it and override what differs.
 */
public class PageTableModel extends TableView<RowItem> implements trader.tab.ContractPage {

    /**
     * Starts enabled, with the closable bit clear.
     */
    private final PageOptions m_options = new PageOptions();

    /**
     * Replaced by setLayout; getColumn and getColumnModel read it directly.
     */
    private Layout m_layout;
    /**
     * At most one temporary underlying row at a time; showUnderlying removes the earlier one, and
     * makeUnderlyingPermanent forgets it.
     */
    private RowItem m_temporaryUnderlying;
    /**
     * Only stored by setEntries and returned by getEntries; no other method here reads it.
     */
    private ArTickerEntry m_entries;
    private int m_layoutId;
    private final ActiveOrdersMode m_ordersMode;
    /**
     * Fixed at construction; isEditable also needs the page to be unlocked, while isReadOnly looks
     * at this flag alone.
     */
    private final boolean m_editable;
    private final TradeList m_trades = new TradeList();
    /**
     * Created with this page during field initialisation, which runs before the constructor body.
     */
    private final TradeListener m_tradeListener = new TradeEventListener(this);
    /**
     * Starts empty; getTitle and getPageName both return it.
     */
    private String m_pageName = "";
    private boolean m_exporting;
    private boolean m_locked;
    /**
     * Default context; setContext changes it, and getHotkeyContext returns whatever it holds.
     */
    private pelbetec.selection.Context m_context = pelbetec.selection.Context.TRADING_PAGE;

    public PageTableModel(Layout layout, ActiveOrdersMode ordersMode, boolean editable) {
        // The columns are copied into a new ColumnList by a static helper, because the super call
        // must come first; a null layout fails here.
        super(columnsOf(layout));
        m_layout = layout;
        m_ordersMode = ordersMode;
        m_editable = editable;
        // Assigned in the body although declared further down; as a final field it must be set
        // here exactly once.
        m_pageConfig = new PageConfig(ordersMode);
    }

    // ---- what a saved page keeps (belvalio.MainContent saves it and makes the page again with create)
    private int m_pageType;
    private int m_pageStyle;
    private int m_pageOption;
    private int m_rowOption;
    private int m_tickerOption;
    private String m_account;
    private final PageConfig m_pageConfig;
    /**
     * Built with this page during field initialisation, before the constructor body runs.
     */
    private final PageViewState m_view = new PageViewState(this);
    /**
     * Null means the page has no completed-orders part; create or setCompletedOrderSettings sets
     * it.
     */
    private CompletedOrdersPanel m_completedOrders;
    /**
     * Compares rows by identity, so two rows that are equal but distinct objects collapse
     * separately.
     */
    private final java.util.Set<RowItem> m_collapsedRows = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<RowItem, Boolean>());

    /** A page as it was saved: its name, kind, orders mode, style, columns, options and account. */
    public static PageTableModel create(String name, int pageType, ActiveOrdersMode mode, int pageStyle, Layout layout,
            int displayOption, int viewState, String account, int rowOption, belvalio.CompletedOrderSettings completed,
            int tickerOption, int pageOption) {
        // A restored page is always editable.
        PageTableModel model = new PageTableModel(layout, mode, true);
        model.setPageName(name);
        model.m_pageType = pageType;
        model.m_pageStyle = pageStyle;
        model.m_pageConfig.setDisplayOption(displayOption);
        model.m_view.setState(viewState);
        model.m_account = account;
        model.m_rowOption = rowOption;
        model.m_tickerOption = tickerOption;
        model.m_pageOption = pageOption;
        // Without completed-order settings, the page gets no completed-orders part and
        // showsCompletedOrders is false.
        if (completed != null) {
            model.m_completedOrders = new CompletedOrdersPanel(completed.getEventTypes());
        }
        return model;
    }

    /**
     * Declared before the editor on purpose: field initialisers run in textual order, and the
     * editor's initialiser reads this field, so it would get null if the two were swapped.
     */
    private final SpreadNotifier m_spreadNotifier = new SpreadNotifier();
    private final SpreadEditor m_spreadEditor = new SpreadEditor(m_spreadNotifier);

    /** The user's settings the page is shown with. */
    public belvalio.Settings getSettings() {
        // Comes from the application as a whole, not from this page, so every page returns the
        // same settings.
        return ClientApp.getSettings();
    }

    /** Tells the page's formula-spread rows when a spread changed. */
    public SpreadNotifier getSpreadNotifier() {
        return m_spreadNotifier;
    }

    public SpreadEditor getSpreadEditor() {
        return m_spreadEditor;
    }

    public int getPageType() {
        return m_pageType;
    }

    public ActiveOrdersMode getPageMode() {
        return m_ordersMode;
    }

    public int getPageStyle() {
        return m_pageStyle;
    }

    public PageConfig getPageConfig() {
        return m_pageConfig;
    }

    /** The account the page shows; null when it follows the session's current account. */
    public String getAccount() {
        return m_account;
    }

    public PageViewState getView() {
        return m_view;
    }

    public int getPageOption() {
        return m_pageOption;
    }

    public int getRowOption() {
        return m_rowOption;
    }

    public int getTickerOption() {
        return m_tickerOption;
    }

    public boolean showsCompletedOrders() {
        return m_completedOrders != null;
    }

    /** The completed orders part of the page; null when the page has none. */
    public CompletedOrdersPanel getCompletedOrdersPanel() {
        return m_completedOrders;
    }

    /** A row holding a code the user entered in place of a symbol (e.g. a contract code still to look up). */
    public void addCodeRow(int index, String code, boolean restored) {
        // The restored flag does not change the row; code rows and note rows are built the same
        // way.
        insertRow(index, new ValueRow(null, code));
    }

    /** A row holding a note the user wrote between the tickers. */
    public void addNoteRow(int index, String note) {
        insertRow(index, new ValueRow(null, note));
    }

    /** A row of an account's values, labelled with the account. */
    public ValueRow addAccountRow(int index, String account) {
        ValueRow row = new ValueRow(null, account);
        insertRow(index, row);
        return row;
    }

    public void addSpreadRow(int index, feature.customspread.CustomSpread spread) {
        // getTable creates the page's table if it does not exist yet, so adding a spread row also
        // creates the table.
        insertRow(index, new feature.customspread.SpreadRow(new jtable.row.TableRow(getTable(), index), spread));
    }

    /** Hides the rows under the row (its legs or its account's positions) until it is expanded. */
    public void collapseRow(int row) {
        // A row index with no row leaves the set unchanged. No table event is fired here, unlike
        // expandRow.
        RowItem item = getRow(row);
        if (item != null) {
            m_collapsedRows.add(item);
        }
    }

    public boolean isCollapsed(RowItem row) {
        return m_collapsedRows.contains(row);
    }

    private static ColumnList columnsOf(Layout layout) {
        ColumnList columns = new ColumnList();
        // Copies the layout's columns at construction; setLayout later refills the same list.
        columns.addAll(layout.getColumns());
        return columns;
    }

    /** The trades of the page; the page's trade listener adds to it. */
    public static TradeList accessTradeList(PageTableModel model) {
        // Static access to the private list, given a model.
        return model.m_trades;
    }

    public TradeListener getTradeListener() {
        return m_tradeListener;
    }

    // ---- page

    public String getPageName() {
        return m_pageName;
    }

    public String getTitle() {
        return m_pageName;
    }

    public void setPageName(String name) {
        m_pageName = name;
    }

    public Layout getLayout() {
        return m_layout;
    }

    /** Replaces the page's layout: the table shows the columns of the new layout from now on. */
    public void setLayout(Layout layout) {
        m_layout = layout;
        // The column list is refilled in place instead of replaced, and the structure event makes
        // the JTable rebuild its columns from it.
        getColumns().clear();
        getColumns().addAll(layout.getColumns());
        fireTableStructureChanged();
    }

    public ActiveOrdersMode getOrdersMode() {
        return m_ordersMode;
    }

    public boolean isEditable() {
        // Example: a page built editable and then locked gives false here, while isReadOnly still
        // gives false.
        return m_editable && !m_locked;
    }

    public boolean isReadOnly() {
        return !m_editable;
    }

    public boolean isLocked() {
        return m_locked;
    }

    public void setLocked(boolean locked) {
        m_locked = locked;
    }

    public boolean isTradingEnabled() {
        // hasInstance is checked first, so getInstance is never called without an application.
        return m_editable && ClientApp.hasInstance() && ClientApp.getInstance().isOrderEntryEnabled();
    }

    public boolean isExporting() {
        return m_exporting;
    }

    public void setExporting(boolean exporting) {
        m_exporting = exporting;
    }

    // ---- table

    /**
     * Writes the contracts of the page's rows to the file, one CSV line each (see
     * {@link jtable.export.CsvTableExporter#buildCsvLine(Contract2)}); rows the exporter leaves out
     * (empty rows, action rows) are skipped. False when the file cannot be written.
     */
    public boolean exportTo(String fileName) {
        // FileWriter's constructor can throw IOException, which the catch turns into false.
        // PrintWriter keeps later write errors to itself, and checkError flushes and reports them.
        try (java.io.PrintWriter out = new java.io.PrintWriter(new java.io.FileWriter(fileName))) {
            for (int i = 0; i < getRowCount(); i++) {
                RowItem row = getRowObject(i);
                // The exporter's row filter decides which rows give a line; each kept row writes
                // its contract only.
                if (jtable.export.CsvTableExporter.ROW_FILTER.accept(row)) {
                    out.println(jtable.export.CsvTableExporter.buildCsvLine(row.getContract()));
                }
            }
            return !out.checkError();
        } catch (java.io.IOException e) {
            obtator.jutils.AppLogger.error("Cannot export the page to " + fileName, e);
            return false;
        }
    }

    /** The component that takes the keyboard focus when the page is shown: its table, once made; null before. */
    public java.awt.Component getFocusComponent() {
        // Uses the inherited getter, which does not create the table, unlike getTable.
        return super.getTable();
    }

    /**
     * Adds a quote row for each contract of a file written by {@link #exportTo(String)} (one CSV
     * line a contract, its key first): a contract known by its id is added once the session knows
     * it; lines whose key is no contract id are skipped. False when the file cannot be read.
     */
    public boolean importFrom(String fileName) {
        java.util.List<String> lines;
        try {
            // The whole file is read before any contract is requested, so a read failure adds no
            // rows.
            lines = java.nio.file.Files.readAllLines(java.nio.file.Paths.get(fileName));
        } catch (java.io.IOException e) {
            obtator.jutils.AppLogger.error("Cannot import the page from " + fileName, e);
            return false;
        }
        ContractCache contracts = ClientApp.getInstance().getContractCache();
        for (String line : lines) {
            // Example: for the line "265598,AAPL,SMART", the key is "265598". An empty line gives
            // "", which fails to parse and is skipped.
            String key = line.split(",", 2)[0].trim();
            int conid;
            try {
                conid = Integer.parseInt(key);
            } catch (NumberFormatException e) {
                continue;
            }
            // Each request is answered later through its own listener, so the method returns true
            // before any row exists, and also when no line parsed.
            contracts.requestContract(conid, new ImportListener(this));
        }
        return true;
    }

    /** Adds a quote row for each imported contract once it is known, on the event thread. */
    private static final class ImportListener implements trader.common.data.ContractListener {
        private final PageTableModel m_page;

        ImportListener(PageTableModel page) {
            m_page = page;
        }

        @Override
        public void onContract(Contract2 contract) {
            // The row is added on the Swing event thread. findOrCreateRow means a contract
            // imported twice, or already on the page, keeps a single row.
            javax.swing.SwingUtilities.invokeLater(() -> m_page.findOrCreateRow(new QuoteRow(null, contract)));
        }

        @Override
        public void onError(String message) {
            obtator.jutils.AppLogger.warn("Imported contract not found: " + message);
        }
    }

    /** The view that shows this page: its table. */
    public jtable.basic.PageView getPageView() {
        return getTable();
    }

    /** The table that shows this page; made on first use by {@link #createTable()}. */
    @Override
    public CustomTable getTable() {
        // The first call makes the table through createTable; after that, the inherited table is
        // returned, cast to CustomTable.
        if (super.getTable() == null) {
            return createTable();
        }
        return (CustomTable) super.getTable();
    }

    /** Makes the table of this page; the new table registers itself as the page's table. */
    public CustomTable createTable() {
        CustomTable table = new CustomTable(this);
        // Subclasses use this hook to adjust the table after CustomTable's constructor has run.
        initTable(table);
        return table;
    }

    /** What the page does to a table made for it: a plain page sets nothing beyond what the table's constructor does. */
    protected void initTable(CustomTable table) {
    }

    /** Whether the page hands on the selection of its rows (getSelectedStates); a plain page hands on every selection. */
    public boolean acceptsSelection(pelbetec.selection.SelectionState[] states) {
        // getSelectedStates checks this: false replaces the whole selection with an empty array.
        return true;
    }

    /** Whether the cells of the order's row take input: while the page is editable. */
    public boolean acceptsCell(SelectionModel order) {
        return isEditable();
    }

    /** The positions behind the page: those of the session's account. */
    protected portfolio.PortfolioModel createDefaultModel() {
        return new portfolio.PortfolioModel(jalrotor.PortfolioType.IB, ClientApp.getInstance().getAccountSpec());
    }

    /** The editor of a cell of the page's table: the one the table gives (its column's for the row). */
    public javax.swing.table.TableCellEditor getCellEditor(int row, int column) {
        // Goes through getTable, so asking for an editor creates the table if it does not exist
        // yet.
        return getTable().getCellEditor(row, column);
    }

    /** A mouse press on a cell of the page's table (column in the model's order), before the table handles it. */
    public void onMousePressed(int row, int mappedColumn, java.awt.event.MouseEvent e) {
    }

    /** A mouse release on a cell of the page's table, before the table handles it. */
    public void onMouseReleased(int row, int mappedColumn, java.awt.event.MouseEvent e) {
    }

    /** The page's columns, as its layout holds them. */
    public Layout getColumnModel() {
        return m_layout;
    }

    /** Whether the page's table is made and on screen. */
    public boolean isActive() {
        // A page whose table was never created is not active; no table is created by asking.
        java.awt.Component table = super.getTable();
        return table != null && table.isShowing();
    }

    /** The page's options (enabled, closable), kept as one value with its settings. */
    public PageOptions getOptions() {
        return m_options;
    }

    /** The source of the page's rows: the rows it holds; a page standing in for others gives its own. */
    protected jtable.basic.RowCollection<?> createRowSource() {
        return getRows();
    }

    /** Whether the page is the one its tab shows: its table is on screen. */
    public boolean isPageActive() {
        return isActive();
    }

    public int getHeaderRows() {
        return 0;
    }

    public Column getColumn(int column, int row) {
        // The row argument is ignored, and the column index is looked up in the layout's column
        // order.
        return m_layout.getColumns().get(column);
    }

    /**
     * Whether the page is a page of tickers (its rows are saved as ticker entries and rebuilt from
     * them): one that holds a quote row with a contract, or a new page with no rows yet, which
     * belvalio.MainContent asks before it restores the saved rows.
     */
    /** Shows the page's rows again (their values changed). */
    public void refresh() {
        // Redraws every row; no row is added or removed.
        fireTableDataChanged();
    }

    /** Where the page is shown: its window. */
    public Container getContainer() {
        // Returns a new Container on every call. It holds no state and looks at the table only
        // when asked.
        return new Container();
    }

    public final class Container {
        /** Whether the page's window is on screen. */
        public boolean isDisplayed() {
            // Qualified super reaches the outer page's inherited getter, so checking the window
            // never creates the table.
            java.awt.Component table = PageTableModel.super.getTable();
            java.awt.Window window = table == null ? null : javax.swing.SwingUtilities.getWindowAncestor(table);
            return window != null && window.isShowing();
        }
    }

    /** The rows of the page whose orders the filter picks. */
    public java.util.List<RowItem> rows(OrderFilter filter) {
        java.util.List<RowItem> rows = new java.util.ArrayList<RowItem>();
        for (RowItem row : getRows()) {
            // Rows are picked by their model, not getOrder; null or empty models are skipped
            // before the filter is asked.
            SelectionModel order = row.getModel();
            if (order != null && !SelectionModel.isEmpty(order) && filter.matches(order)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public boolean hasTickers() {
        // Example: a page with no rows answers true; one that holds only notes and blank quote
        // rows answers false.
        if (getRows().isEmpty()) {
            return true;
        }
        for (RowItem row : getRows()) {
            if (row.getRowType() == RowItem.QUOTE_ROW && !Contract2.isEmpty(row.getContract())) {
                return true;
            }
        }
        return false;
    }

    /** Adds the contracts of the page's quote rows (the contracts it subscribes to) to the list. */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void collectEcs(java.util.Vector contracts) {
        // Only quote rows with a contract are added, once per row, so a contract shown in two rows
        // is added twice.
        for (RowItem row : getRows()) {
            if (row.getRowType() == RowItem.QUOTE_ROW && !Contract2.isEmpty(row.getContract())) {
                contracts.add(row.getContract());
            }
        }
    }

    /**
     * Shows the underlying of the contract as a temporary row at the end of the page, in place of
     * an earlier temporary underlying row; nothing when the contract has no underlying.
     */
    public void showUnderlying(Contract2 contract) {
        // A null or empty contract, or one without an underlying, changes nothing, and the earlier
        // temporary row stays.
        if (Contract2.isEmpty(contract) || !contract.hasUnderlying()) {
            return;
        }
        // Checks the row's index, not just the field, so a temporary row the user already removed
        // is not removed a second time.
        if (hasTemporaryUnderlying()) {
            removeRow(m_temporaryUnderlying);
        }
        m_temporaryUnderlying = new QuoteRow(null, contract.getUnderlying());
        // addRow subscribes the underlying's market data, as it does for any ticker row.
        addRow(m_temporaryUnderlying);
    }

    /** The index of the temporary underlying row; -1 when the page shows none. */
    public int indexOfUnderlying() {
        // Searched on every call, so the answer follows rows removed by other means.
        return m_temporaryUnderlying == null ? -1 : indexOf(m_temporaryUnderlying);
    }

    public boolean hasTemporaryUnderlying() {
        return indexOfUnderlying() >= 0;
    }

    /** Keeps the temporary underlying row as a row of the page like the others. */
    public void makeUnderlyingPermanent() {
        // The row stays on the page; only the reference is dropped, so a later showUnderlying
        // leaves it in place.
        m_temporaryUnderlying = null;
    }

    /**
     * The page's rows as saved ticker entries, in row order: a contract row gives its symbol,
     * exchange, contract id and row kind, a row without contract the blank symbol "."; a value
     * row's comment is kept.
     */
    public ArTickerEntry getTickerEntries() {
        ArTickerEntry entries = new ArTickerEntry();
        for (RowItem row : getRows()) {
            TickerEntry entry = new TickerEntry();
            Contract2 contract = row.getContract();
            // The row kind is saved for every row, with or without contract, so setEntries can
            // tell quote entries apart.
            entry.setType(row.getRowType());
            if (Contract2.isEmpty(contract)) {
                entry.setSymbol(".");
            } else {
                entry.setSymbol(contract.getSymbol());
                entry.setExchange(contract.getExchange());
                // The contract id is what setEntries later uses to ask the session for the
                // contract.
                entry.setEc(contract.getConid());
            }
            if (row instanceof ValueRow) {
                entry.setComment(((ValueRow) row).getComment());
            }
            // Collapsed state is saved per row, as isCollapsed answers for that row.
            entry.setCollapsed(isCollapsed(row));
            entries.add(entry);
        }
        return entries;
    }

    /** The saved entries the page was restored from; null when it was not restored. */
    public ArTickerEntry getEntries() {
        return m_entries;
    }

    public void setEntries(ArTickerEntry entries) {
        // The entries are stored before rows are made, and getEntries returns them even for
        // entries that make no row.
        m_entries = entries;
        // each saved quote row, a blank one too, comes back in its saved place, where belvalio.MainContent finds it,
        // and takes its contract as the session learns it (re-inserted there, so it follows the contract's market data)
        for (TickerEntry entry : entries) {
            // Only quote entries with no account make a row; every other kind of entry adds
            // nothing here.
            if (entry.getType() == RowItem.QUOTE_ROW && entry.getAccount() == null) {
                // Added blank, so addRow makes no market-data subscription yet.
                QuoteRow row = new QuoteRow(null, Contract2.EMPTY);
                addRow(row);
                // Entries with no positive contract id stay blank rows.
                if (entry.getEc() > 0) {
                    ClientApp.getInstance().getContractCache().requestContract(entry.getEc(), contract -> javax.swing.SwingUtilities.invokeLater(() -> {
                        // The position is looked up when the contract arrives; a row removed
                        // meanwhile gives -1 and is left alone.
                        int index = indexOf(row);
                        if (index >= 0) {
                            // Removing the blank row unsubscribes nothing, because it has no
                            // contract yet. Inserting it again after setContract subscribes the
                            // contract at the same position.
                            removeRow(row);
                            row.setContract(contract);
                            insertRow(index, row);
                        }
                    }));
                }
            }
        }
    }

    /** The page's index among the session's pages (PageManager); -1 while it is not open. */
    public int getId() {
        // Looked up in the page manager on each call, so the value changes as pages are opened,
        // closed or reordered.
        return ClientApp.getInstance().getPageManager().indexOf(this);
    }

    /** The id of the saved column layout the page shows; 0 for its default layout. */
    public int getLayoutId() {
        return m_layoutId;
    }

    public void setLayoutId(int layoutId) {
        m_layoutId = layoutId;
    }

    /** The index of the row for this row's contract, adding the row when there is none. */
    public int findOrCreateRow(RowItem row) {
        for (int i = 0; i < getRows().size(); i++) {
            // Matches by Contract2.isSame, so the first row for the same contract wins, whatever
            // its kind.
            if (Contract2.isSame(getRows().get(i).getContract(), row.getContract())) {
                return i;
            }
        }
        addRow(row);
        // The index given assumes addRow appended the new row as the last one.
        return getRows().size() - 1;
    }

    public void commitEdits() {
        CustomTable table = (CustomTable) super.getTable();
        // Only a cell being edited is affected. stopCellEditing makes the editor hand its value to
        // the model, and an editor that refuses keeps editing.
        if (table != null && table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    // ---- orders and trades

    protected boolean acceptsOrder(SelectionModel order) {
        // Subclasses narrow this. addOrder, refreshFilter and acceptsLiveOrder all go through it.
        return !SelectionModel.isEmpty(order);
    }

    public void addOrder(SelectionModel order) {
        if (acceptsOrder(order)) {
            // The contract is set before addRow, so the row subscribes the order's market data
            // when it is added.
            RowItem row = new RowItem(null);
            row.setContract(order.getContract());
            row.setOrder(order);
            addRow(row);
        }
    }

    protected void updateOrder(SelectionModel order) {
        for (int i = 0; i < getRows().size(); i++) {
            // Compares orders by identity and fires for every row of the order, not only the
            // first.
            if (getRows().get(i).getOrder() == order) {
                fireTableRowsUpdated(i, i);
            }
        }
    }

    /**
     * Cancels the cancelable orders of the rows selected in this page's table; a cancel tagged CUT
     * (a cut) instead takes the selected ticker rows out of an editable page onto the ticker
     * clipboard.
     */
    public void handleCancel(CancelEvent event) {
        CustomTable table = (CustomTable) super.getTable();
        // Without a table there is no selection, so nothing is cancelled or cut.
        if (table == null) {
            return;
        }
        if (event.getTag() == CancelSource.CancelTag.CUT) {
            if (isEditable()) {
                // Passing this page makes the copy a cut: the selected RowItem rows leave the page
                // after their contracts are copied. A non-editable page ignores the cut.
                getCopyHandler().copyRows(table.getSelectedRowObjects(), this);
            }
            return;
        }
        trader.order.OrderManager manager = ClientApp.getInstance().getOrderManager();
        // Selected indices are view indices; they are converted because sorting or filtering can
        // make them differ from model indices.
        for (int index : table.getSelectedRows()) {
            SelectionModel order = getRow(table.convertRowIndexToModel(index)).getOrder();
            // Rows without an order, and orders not cancelable, are skipped; the others go to the
            // order manager one by one.
            if (!SelectionModel.isEmpty(order) && order.isCancelable()) {
                manager.cancel(order);
            }
        }
    }

    // ---- ticker copy and paste

    /** The ticker clipboard pages copy to and paste from (one for the application). */
    public PageCopyHandler getCopyHandler() {
        // Every page returns the same instance, so tickers cut in one page can be pasted in
        // another.
        return PageCopyHandler.getInstance();
    }

    /** The contracts of the rows selected in this page's table (empty rows left out). */
    public Contract2[] getSelectedContracts() {
        CustomTable table = (CustomTable) super.getTable();
        java.util.List<Contract2> contracts = new java.util.ArrayList<Contract2>();
        if (table != null) {
            for (int index : table.getSelectedRows()) {
                Contract2 contract = getRow(table.convertRowIndexToModel(index)).getContract();
                // Rows with no contract (notes, blank rows) are left out, so the array can be
                // shorter than the selection.
                if (!Contract2.isEmpty(contract)) {
                    contracts.add(contract);
                }
            }
        }
        return contracts.toArray(new Contract2[contracts.size()]);
    }

    /** Which selections of the page its actions take: rows holding a ticker, an order or a spread. */
    public pelbetec.selection.SelectionFilter2 getRowFilter() {
        return pelbetec.selection.SelectionFilter2.NON_EMPTY;
    }

    /** The selections of the rows selected in this page's table: each row's contract and order, in the session's account. */
    public pelbetec.selection.SelectionState[] getSelectedStates() {
        CustomTable table = (CustomTable) super.getTable();
        java.util.List<pelbetec.selection.SelectionState> states = new java.util.ArrayList<pelbetec.selection.SelectionState>();
        if (table != null) {
            for (int index : table.getSelectedRows()) {
                RowItem row = getRow(table.convertRowIndexToModel(index));
                // Every selected row gives a state, with its order only when the row holds a
                // non-empty one; the account is always the session's.
                states.add(new pelbetec.selection.SelectionState(row.getContract(), ClientApp.getInstance().getAccountSpec(), SelectionModel.isEmpty(row.getOrder()) ? null : row.getOrder(), null));
            }
        }
        pelbetec.selection.SelectionState[] selected = states.toArray(new pelbetec.selection.SelectionState[states.size()]);
        // Subclasses can veto; the caller then gets an empty array, never null.
        return acceptsSelection(selected) ? selected : new pelbetec.selection.SelectionState[0];
    }

    /** The row selected in this page's table (the lead one), or null when none is. */
    public RowItem selectedRow() {
        CustomTable table = (CustomTable) super.getTable();
        int index = table == null ? -1 : table.getSelectedRow();
        // JTable's getSelectedRow gives -1 when nothing is selected, and a missing table counts
        // the same.
        return index < 0 ? null : getRow(table.convertRowIndexToModel(index));
    }

    /** The contract of the selected row; Contract2.EMPTY when no row is selected. */
    public Contract2 selectedContract() {
        RowItem row = selectedRow();
        return row == null ? Contract2.EMPTY : row.getContract();
    }

    /** Copies the selected tickers to the ticker clipboard. */
    public void onPageTickerEditCopy() {
        // Copying an empty selection empties the clipboard, because copyContracts clears it first.
        getCopyHandler().copyContracts(getSelectedContracts());
    }

    /** Adds a ticker row for each contract on the ticker clipboard, at the end of an editable page. */
    public void onPageTickerEditPaste() {
        if (!isEditable()) {
            return;
        }
        for (Contract2 contract : getCopyHandler().getContracts()) {
            // Each paste adds new rows even for contracts already on the page. Example: pasting
            // the same two tickers twice gives four rows.
            addRow(new QuoteRow(null, contract));
        }
    }

    public void updateTrade(SelectionModel trade) {
        // The trade list is updated first, then the rows holding that same order object are
        // redrawn.
        m_trades.updateTrade(trade);
        updateOrder(trade);
    }

    @Override
    public void destroy() {
        // The trade list is emptied before rows are released.
        m_trades.clear();
        // Iterates a copy of the rows, so the list can be changed while this loop runs.
        for (RowItem row : new java.util.ArrayList<RowItem>(getRows())) {
            if (isTickerRow(row)) {
                // Each ticker row is released, matching the subscription addRow or insertRow made
                // for it.
                row.getContract().unsubscribe(m_marketData);
                row.getContract().getMarketData().removeListener(m_rowUpdater);
            }
        }
        super.destroy();
    }

    // ---- the market data of the page's tickers (and a scanner's rows): followed while a ticker row shows the contract

    private final Logger m_marketData = new ClassLogger(PageTableModel.class);

    private static boolean isTickerRow(RowItem row) {
        return !Contract2.isEmpty(row.getContract()); // a ticker, scanner or order row: each shows its contract's prices
    }

    /** Each change of a ticker's market data updates the page's rows that show it, so their cells are drawn again. */
    private final jclient.record.MarketEventListener m_rowUpdater = event -> {
        // Scans every row on each event, so a contract shown in several rows updates them all.
        for (int i = 0; i < getRowCount(); i++) {
            if (isTickerRow(getRow(i)) && Contract2.isSame(getRow(i).getContract(), event.getContract())) {
                getRow(i).setPrice(event.getMarketData().getLast()); // the row's last price, as the dividend columns read it
                fireTableRowsUpdated(i, i);
            }
        }
    };

    @Override
    public void addRow(RowItem row) {
        // The row is added first, then its contract's market data is subscribed and the row
        // updater registered.
        super.addRow(row);
        if (isTickerRow(row)) {
            row.getContract().subscribe(m_marketData);
            row.getContract().getMarketData().addListener(m_rowUpdater);
        }
    }

    @Override
    public void insertRow(int index, RowItem row) {
        // Same subscription as addRow, for a row put at a given position.
        super.insertRow(index, row);
        if (isTickerRow(row)) {
            row.getContract().subscribe(m_marketData);
            row.getContract().getMarketData().addListener(m_rowUpdater);
        }
    }

    /** A removed ticker row stops the contract's market data unless another row of the page shows it. */
    @Override
    public void removeRow(RowItem row) {
        // The row is taken out first, so the scan below cannot find the row itself. Done the other
        // way round, it would always find a match and never unsubscribe.
        super.removeRow(row);
        if (isTickerRow(row)) {
            for (RowItem other : getRows()) {
                if (isTickerRow(other) && Contract2.isSame(other.getContract(), row.getContract())) {
                    return;
                }
            }
            row.getContract().unsubscribe(m_marketData);
            row.getContract().getMarketData().removeListener(m_rowUpdater);
        }
    }

    /** The kind of page this table shows, which decides the trading actions offered on it. */
    public pelbetec.selection.Context getContext() {
        return m_context;
    }

    public void setContext(pelbetec.selection.Context context) {
        m_context = context;
    }

    // ---- orders pages (the activity monitor's orders table and the other order lists)

    private boolean m_treeMode = true;
    private final FilterOptions m_filterOptions = new FilterOptions();
    private final Persistence m_persistence = new Persistence();
    /**
     * Set by setParentModel; null for a page that stands in for no other.
     */
    private PageTableModel m_parentModel;

    /** The session's services the orders pages reach: settings, executions, features. */
    protected static ClientApp.Services getServices() {
        return ClientApp.getInstance().getServices();
    }

    /** Whether this is the activity monitor's orders table. */
    public boolean isActivityMonitorTable() {
        // The defaults below describe a plain page; order pages override them.
        return false;
    }

    /** How many rows the page shows by default; 0 for no limit. */
    public int getDefaultLimit() {
        return 0;
    }

    /** The context the hotkeys of the page act in: the kind of page. */
    public pelbetec.selection.Context getHotkeyContext() {
        return getContext();
    }

    public belvalio.ShowOrderType getShowOrderType() {
        return belvalio.ShowOrderType.SHOW_ALL_ORDERS;
    }

    /** Whether the page follows the selection of its link group; a plain page is not linked. */
    public boolean isLinked() {
        return false;
    }

    public int getLinkGroup() {
        return 0;
    }

    /** Whether a combo order's legs show as rows under it. */
    public boolean isTreeMode() {
        return m_treeMode;
    }

    public void setTreeMode(boolean treeMode) {
        m_treeMode = treeMode;
    }

    public FilterOptions getFilterOptions() {
        return m_filterOptions;
    }

    public Persistence getPersistence() {
        return m_persistence;
    }

    /** Which orders the page lists besides the working ones. */
    public static final class FilterOptions {
        /**
         * False by default, so completed orders are left out unless a page asks for them.
         */
        private boolean m_includeCompleted;

        public boolean isIncludeCompleted() {
            return m_includeCompleted;
        }

        public void setIncludeCompleted(boolean includeCompleted) {
            m_includeCompleted = includeCompleted;
        }
    }

    /** Whether the page's rows are saved with the page. */
    public static final class Persistence {
        /**
         * True by default: a page's rows are saved unless turned off.
         */
        private boolean m_enabled = true;

        public boolean isEnabled() {
            return m_enabled;
        }

        public void setEnabled(boolean enabled) {
            m_enabled = enabled;
        }
    }

    /** The kinds of completed-order events the page lists: it gets a completed orders part. */
    public void setCompletedOrderSettings(belvalio.CompletedOrderSettings settings) {
        // Replaces any earlier completed-orders part with one for the new event types.
        m_completedOrders = new CompletedOrdersPanel(settings.getEventTypes());
    }

    /** The completed orders part of the page (see {@link #getCompletedOrdersPanel()}); null when it has none. */
    public CompletedOrdersPanel getPage() {
        // Returns the same field as getCompletedOrdersPanel.
        return m_completedOrders;
    }

    /** Applies the filter again: rows of orders the page no longer accepts are dropped. */
    protected void refreshFilter() {
        // Iterates a copy, because removing rows while iterating the live list would break the
        // iteration.
        for (RowItem row : new java.util.ArrayList<RowItem>(getRows())) {
            SelectionModel order = row.getOrder();
            // Example: a completed order whose page does not include completed ones is dropped,
            // even when acceptsOrder still takes it. Rows without an order are never dropped here.
            if (order != null && !SelectionModel.isEmpty(order)
                    && (!acceptsOrder(order) || (order.isCompleted() && !m_filterOptions.isIncludeCompleted()))) {
                removeRow(row);
            }
        }
    }

    /** Orders page cells are styled through configureRenderer. */
    @Override
    public void prepareCell(javax.swing.JTable table, java.awt.Component component, RowItem row, jtable.basic.IColumn column,
            int rowIndex, int columnIndex, boolean selected, boolean focused) {
        // Columns of the layout's Column type go to configureRenderer, which subclasses override;
        // other columns use the inherited styling.
        if (column instanceof Column) {
            configureRenderer(table, component, row, (Column) column, rowIndex, columnIndex, selected, focused);
        } else {
            super.prepareCell(table, component, row, column, rowIndex, columnIndex, selected, focused);
        }
    }

    /** Styles the renderer component of a cell of the row; the column customizes it. */
    public void configureRenderer(javax.swing.JTable table, java.awt.Component component, RowItem row, Column column,
            int rowIndex, int columnIndex, boolean selected, boolean active) {
        // The default passes active on as the focused flag of the inherited styling.
        super.prepareCell(table, component, row, column, rowIndex, columnIndex, selected, active);
    }

    /** Paints the background of a row's cell: the selection's, or the row's own. */
    protected void paintRowBackground(javax.swing.JComponent component, RowItem row, int rowIndex, int columnIndex, boolean selected) {
        // Uses the inherited getter, so painting never creates the table.
        javax.swing.JTable table = super.getTable();
        if (selected && table != null) {
            // The selection background wins over a row's own background; a row with neither keeps
            // the component's colour.
            component.setBackground(table.getSelectionBackground());
        } else if (row instanceof veldaren.table.CustomRow && ((veldaren.table.CustomRow) row).hasCustomBackground()) {
            ((veldaren.table.CustomRow) row).applyBackground(component, rowIndex);
        }
    }

    public RowItem getRowAt(int row) {
        return getRow(row);
    }

    /** The page's columns. */
    public jtable.basic.ColumnList columns() {
        return getColumns();
    }

    /** Whether the page holds rows of the kind; any kind unless a page says otherwise. */
    public boolean acceptsRowType(Class<? extends RowItem> rowType) {
        return true;
    }

    /** The row a page makes for an order. */
    protected trader.common.data.table.RowModel createRow(SelectionModel order, Contract2 contract) {
        // Subclasses that override this must still return a RowItem, because addOrderRow casts the
        // result.
        return new OrderRow(this, order, contract);
    }

    /** Adds a row for the order at the end of the page. */
    public void addOrderRow(SelectionModel order) {
        // Goes through addRow, so the row subscribes its contract's market data.
        addRow((RowItem) createRow(order, order.getContract()));
    }

    /** Adds the row after the others; the caller announces it. */
    public void appendRow(trader.common.data.table.RowModel row) {
        // Bypasses addRow: no market-data subscription and no table event, so the caller must
        // announce the new row.
        getRows().add((RowItem) row);
    }

    /** Drops the rows of the order with the id; synch tells the removal comes from a full refresh of the orders. */
    public void removeOrder(long orderId, boolean synch) {
        for (RowItem row : new java.util.ArrayList<RowItem>(getRows())) {
            // Matches by order id rather than by object, so every row carrying that id goes,
            // whichever order object it holds.
            if (row.getOrder() != null && row.getOrder().getOrderId() == orderId) {
                removeRow(row);
            }
        }
    }

    /** The index of the first row of the order with the id; -1 when there is none. */
    public int indexOfOrderId(long orderId) {
        for (int i = 0; i < getRows().size(); i++) {
            SelectionModel order = getRows().get(i).getOrder();
            // Rows without an order are skipped; the first row with the id wins.
            if (order != null && order.getOrderId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    /** The index of the first row of the order; -1 when there is none. */
    public int indexOfOrder(SelectionModel order) {
        for (int i = 0; i < getRows().size(); i++) {
            // Identity match, unlike indexOfOrderId, so another object with the same id is not
            // found.
            if (getRows().get(i).getOrder() == order) {
                return i;
            }
        }
        return -1;
    }

    /** Shows the rows again whose order changed. */
    public void refreshOrder(SelectionModel order) {
        updateOrder(order);
    }

    /** Shows the rows under the row (expand) or hides them; gives the row's position, -1 when it is not on the page. */
    public int expandRow(int index, RowItem row, boolean expand) {
        if (expand) {
            // The collapsed set changes even when the row is not on the page; only then is no
            // table event fired.
            m_collapsedRows.remove(row);
        } else {
            m_collapsedRows.add(row);
        }
        int position = indexOf(row);
        if (position >= 0) {
            fireTableDataChanged();
        }
        return position;
    }

    /** The rows selected in this page's table. */
    public RowItem[] getSelectedRows() {
        CustomTable table = (CustomTable) super.getTable();
        java.util.List<RowItem> rows = new java.util.ArrayList<RowItem>();
        if (table != null) {
            for (int index : table.getSelectedRows()) {
                // Each selected view row is converted to its model row before it is read.
                rows.add(getRow(table.convertRowIndexToModel(index)));
            }
        }
        return rows.toArray(new RowItem[rows.size()]);
    }

    /** Selects the rows again in this page's table (those still on the page). */
    public void restoreSelection(RowItem[] rows) {
        CustomTable table = (CustomTable) super.getTable();
        if (table == null) {
            return;
        }
        // The old selection is cleared even when no given row is still on the page.
        table.clearSelection();
        for (RowItem row : rows) {
            // Rows no longer on the page give -1 and are skipped.
            int index = indexOf(row);
            if (index >= 0) {
                int viewIndex = table.convertRowIndexToView(index);
                table.addRowSelectionInterval(viewIndex, viewIndex);
            }
        }
    }

    public void resetSelection() {
        CustomTable table = (CustomTable) super.getTable();
        if (table != null) {
            table.clearSelection();
        }
    }

    /** The table of the page, made on first use. */
    public CustomTable getGrid() {
        return getTable();
    }

    /** Whether the page lists the order as a working one. */
    public boolean acceptsLiveOrder(SelectionModel order) {
        // Completed orders are never listed as working, whatever the include-completed option
        // says.
        return !order.isCompleted() && acceptsOrder(order) && matchesAccountFilter(order);
    }

    /** Lists a completed order with the completed ones: its rows leave the page unless the page shows completed orders. */
    // guess: a page without a completed part drops the order's rows
    public void moveToCompleted(SelectionModel order) {
        if (!m_filterOptions.isIncludeCompleted()) {
            removeOrder(order.getOrderId(), false);
        } else {
            updateOrder(order);
        }
    }

    /** Whether the order is of the page's account; any order when the page follows the session's account. */
    protected boolean matchesAccountFilter(SelectionModel order) {
        // With no page account (the page follows the session's account), every order matches.
        return m_account == null || belongsToAccount(order, m_account);
    }

    protected boolean belongsToAccount(SelectionModel order, String account) {
        // A null account matches no order; otherwise the account string must equal the order's
        // account exactly.
        return account != null && account.equals(order.getAccount());
    }

    /** Lists the orders again. */
    public void reload() {
        reloadAll();
    }

    /** Drops the order rows and adds a row for each order of the session the page accepts. */
    public void reloadAll() {
        // Only rows carrying an order are removed; ticker, note and value rows stay where they
        // are.
        for (RowItem row : new java.util.ArrayList<RowItem>(getRows())) {
            if (row.getOrder() != null) {
                removeRow(row);
            }
        }
        // Announced before any order row is added back, so the table first shows the page without
        // order rows.
        fireTableDataChanged();
        for (SelectionModel order : ClientApp.getInstance().getOrderManager().getOrders()) {
            // The page account and the include-completed option are checked here, and acceptsOrder
            // inside addOrder, so a re-added order has passed all three.
            if (matchesAccountFilter(order) && (!order.isCompleted() || m_filterOptions.isIncludeCompleted())) {
                addOrder(order);
            }
        }
    }

    /** The order's contract became known: its rows are shown again. */
    protected void onOrderInitialized(SelectionModel order, Contract2 contract, boolean wasInitialized) {
        updateOrder(order);
    }

    /** An order changed (the object is the order): its rows are shown again. */
    public void update(java.util.Observable observable, Object object) {
        // Only notifications whose object is an order redraw rows; anything else is ignored.
        if (object instanceof SelectionModel) {
            updateOrder((SelectionModel) object);
        }
    }

    /** The orders of the page's rows, in row order. */
    public java.util.Vector<SelectionModel> getOrderList() {
        java.util.Vector<SelectionModel> orders = new java.util.Vector<SelectionModel>();
        for (RowItem row : getRows()) {
            // Only rows holding a non-empty order contribute, so a combo shown in several rows
            // appears once per row.
            if (row.getOrder() != null && !SelectionModel.isEmpty(row.getOrder())) {
                orders.add(row.getOrder());
            }
        }
        return orders;
    }

    /** The page this page stands in for; null for a page of its own. */
    public PageTableModel getParentModel() {
        return m_parentModel;
    }

    public void setParentModel(PageTableModel parent) {
        m_parentModel = parent;
    }

    /** Puts the element (a row) at the offset; gives its position, -1 for an element that is no row. */
    public int insertElement(Object element, int offset) {
        if (!(element instanceof RowItem)) {
            // Anything that is not a row is refused with -1, and the page is left unchanged.
            return -1;
        }
        insertRow(offset, (RowItem) element);
        // The position is looked up after inserting, so it is where the row actually ended up.
        return indexOf((RowItem) element);
    }

    /** Takes the element (a row) off the page; gives the position it had, -1 when it was not on it. */
    public int removeElement(Object element, int position) {
        if (!(element instanceof RowItem)) {
            return -1;
        }
        // The position is taken before removal; after removeRow, indexOf would give -1.
        int index = indexOf((RowItem) element);
        removeRow((RowItem) element);
        return index;
    }
}
