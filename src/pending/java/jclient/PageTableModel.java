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

    private final PageOptions m_options = new PageOptions();

    private Layout m_layout;
    private RowItem m_temporaryUnderlying;
    private ArTickerEntry m_entries;
    private int m_layoutId;
    private final ActiveOrdersMode m_ordersMode;
    private final boolean m_editable;
    private final TradeList m_trades = new TradeList();
    private final TradeListener m_tradeListener = new TradeEventListener(this);
    private String m_pageName = "";
    private boolean m_exporting;
    private boolean m_locked;
    private pelbetec.selection.Context m_context = pelbetec.selection.Context.TRADING_PAGE;

    public PageTableModel(Layout layout, ActiveOrdersMode ordersMode, boolean editable) {
        super(columnsOf(layout));
        m_layout = layout;
        m_ordersMode = ordersMode;
        m_editable = editable;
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
    private final PageViewState m_view = new PageViewState();
    private CompletedOrdersPanel m_completedOrders;
    private final java.util.Set<RowItem> m_collapsedRows = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<RowItem, Boolean>());

    /** A page as it was saved: its name, kind, orders mode, style, columns, options and account. */
    public static PageTableModel create(String name, int pageType, ActiveOrdersMode mode, int pageStyle, Layout layout,
            int displayOption, int viewState, String account, int rowOption, belvalio.CompletedOrderSettings completed,
            int tickerOption, int pageOption) {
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
        if (completed != null) {
            model.m_completedOrders = new CompletedOrdersPanel(completed.getEventTypes());
        }
        return model;
    }

    private final SpreadNotifier m_spreadNotifier = new SpreadNotifier();
    private final SpreadEditor m_spreadEditor = new SpreadEditor(m_spreadNotifier);

    /** The user's settings the page is shown with. */
    public belvalio.Settings getSettings() {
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
        insertRow(index, new feature.customspread.SpreadRow(null, spread));
    }

    /** Hides the rows under the row (its legs or its account's positions) until it is expanded. */
    public void collapseRow(int row) {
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
        columns.addAll(layout.getColumns());
        return columns;
    }

    /** The trades of the page; the page's trade listener adds to it. */
    public static TradeList accessTradeList(PageTableModel model) {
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
        getColumns().clear();
        getColumns().addAll(layout.getColumns());
        fireTableStructureChanged();
    }

    public ActiveOrdersMode getOrdersMode() {
        return m_ordersMode;
    }

    public boolean isEditable() {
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
        try (java.io.PrintWriter out = new java.io.PrintWriter(new java.io.FileWriter(fileName))) {
            for (int i = 0; i < getRowCount(); i++) {
                RowItem row = getRowObject(i);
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
            lines = java.nio.file.Files.readAllLines(java.nio.file.Paths.get(fileName));
        } catch (java.io.IOException e) {
            obtator.jutils.AppLogger.error("Cannot import the page from " + fileName, e);
            return false;
        }
        ContractCache contracts = ClientApp.getInstance().getContractCache();
        for (String line : lines) {
            String key = line.split(",", 2)[0].trim();
            int conid;
            try {
                conid = Integer.parseInt(key);
            } catch (NumberFormatException e) {
                continue;
            }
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
        if (super.getTable() == null) {
            return createTable();
        }
        return (CustomTable) super.getTable();
    }

    /** Makes the table of this page; the new table registers itself as the page's table. */
    public CustomTable createTable() {
        return new CustomTable(this);
    }

    /** The page's columns, as its layout holds them. */
    public Layout getColumnModel() {
        return m_layout;
    }

    /** Whether the page's table is made and on screen. */
    public boolean isActive() {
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
        return m_layout.getColumns().get(column);
    }

    /**
     * Whether the page is a page of tickers (its rows are saved as ticker entries and rebuilt from
     * them): one that holds a quote row with a contract, or a new page with no rows yet, which
     * belvalio.MainContent asks before it restores the saved rows.
     */
    public boolean hasTickers() {
        if (getRows().isEmpty()) {
            return true;
        }
        for (RowItem row : getRows()) {
            if (row.isQuoteRow() && !Contract2.isEmpty(row.getContract())) {
                return true;
            }
        }
        return false;
    }

    /** Adds the contracts of the page's quote rows (the contracts it subscribes to) to the list. */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void collectEcs(java.util.Vector contracts) {
        for (RowItem row : getRows()) {
            if (row.isQuoteRow() && !Contract2.isEmpty(row.getContract())) {
                contracts.add(row.getContract());
            }
        }
    }

    /**
     * Shows the underlying of the contract as a temporary row at the end of the page, in place of
     * an earlier temporary underlying row; nothing when the contract has no underlying.
     */
    public void showUnderlying(Contract2 contract) {
        if (Contract2.isEmpty(contract) || !contract.hasUnderlying()) {
            return;
        }
        if (hasTemporaryUnderlying()) {
            removeRow(m_temporaryUnderlying);
        }
        m_temporaryUnderlying = new QuoteRow(null, contract.getUnderlying());
        addRow(m_temporaryUnderlying);
    }

    /** The index of the temporary underlying row; -1 when the page shows none. */
    public int indexOfUnderlying() {
        return m_temporaryUnderlying == null ? -1 : indexOf(m_temporaryUnderlying);
    }

    public boolean hasTemporaryUnderlying() {
        return indexOfUnderlying() >= 0;
    }

    /** Keeps the temporary underlying row as a row of the page like the others. */
    public void makeUnderlyingPermanent() {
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
            entry.setType(row.getRowType());
            if (Contract2.isEmpty(contract)) {
                entry.setSymbol(".");
            } else {
                entry.setSymbol(contract.getSymbol());
                entry.setExchange(contract.getExchange());
                entry.setEc(contract.getConid());
            }
            if (row instanceof ValueRow) {
                entry.setComment(((ValueRow) row).getComment());
            }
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
        m_entries = entries;
    }

    /** The page's index among the session's pages (PageManager); -1 while it is not open. */
    public int getId() {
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
            if (Contract2.isSame(getRows().get(i).getContract(), row.getContract())) {
                return i;
            }
        }
        addRow(row);
        return getRows().size() - 1;
    }

    public void commitEdits() {
        CustomTable table = (CustomTable) super.getTable();
        if (table != null && table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    // ---- orders and trades

    protected boolean acceptsOrder(SelectionModel order) {
        return !SelectionModel.isEmpty(order);
    }

    public void addOrder(SelectionModel order) {
        if (acceptsOrder(order)) {
            RowItem row = new RowItem(null);
            row.setContract(order.getContract());
            row.setOrder(order);
            addRow(row);
        }
    }

    protected void updateOrder(SelectionModel order) {
        for (int i = 0; i < getRows().size(); i++) {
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
        if (table == null) {
            return;
        }
        if (event.getTag() == CancelSource.CancelTag.CUT) {
            if (isEditable()) {
                getCopyHandler().copyRows(table.getSelectedRowObjects(), this);
            }
            return;
        }
        trader.order.OrderManager manager = ClientApp.getInstance().getOrderManager();
        for (int index : table.getSelectedRows()) {
            SelectionModel order = getRow(table.convertRowIndexToModel(index)).getOrder();
            if (!SelectionModel.isEmpty(order) && order.isCancelable()) {
                manager.cancel(order);
            }
        }
    }

    // ---- ticker copy and paste

    /** The ticker clipboard pages copy to and paste from (one for the application). */
    public PageCopyHandler getCopyHandler() {
        return PageCopyHandler.getInstance();
    }

    /** The contracts of the rows selected in this page's table (empty rows left out). */
    public Contract2[] getSelectedContracts() {
        CustomTable table = (CustomTable) super.getTable();
        java.util.List<Contract2> contracts = new java.util.ArrayList<Contract2>();
        if (table != null) {
            for (int index : table.getSelectedRows()) {
                Contract2 contract = getRow(table.convertRowIndexToModel(index)).getContract();
                if (!Contract2.isEmpty(contract)) {
                    contracts.add(contract);
                }
            }
        }
        return contracts.toArray(new Contract2[contracts.size()]);
    }

    /** The row selected in this page's table (the lead one), or null when none is. */
    public RowItem selectedRow() {
        CustomTable table = (CustomTable) super.getTable();
        int index = table == null ? -1 : table.getSelectedRow();
        return index < 0 ? null : getRow(table.convertRowIndexToModel(index));
    }

    /** The contract of the selected row; Contract2.EMPTY when no row is selected. */
    public Contract2 selectedContract() {
        RowItem row = selectedRow();
        return row == null ? Contract2.EMPTY : row.getContract();
    }

    /** Copies the selected tickers to the ticker clipboard. */
    public void onPageTickerEditCopy() {
        getCopyHandler().copyContracts(getSelectedContracts());
    }

    /** Adds a ticker row for each contract on the ticker clipboard, at the end of an editable page. */
    public void onPageTickerEditPaste() {
        if (!isEditable()) {
            return;
        }
        for (Contract2 contract : getCopyHandler().getContracts()) {
            addRow(new QuoteRow(null, contract));
        }
    }

    public void updateTrade(SelectionModel trade) {
        m_trades.updateTrade(trade);
        updateOrder(trade);
    }

    @Override
    public void destroy() {
        m_trades.clear();
        super.destroy();
    }

    /** The kind of page this table shows, which decides the trading actions offered on it. */
    public pelbetec.selection.Context getContext() {
        return m_context;
    }

    public void setContext(pelbetec.selection.Context context) {
        m_context = context;
    }
}
