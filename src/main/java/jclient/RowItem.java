/*
 * Base row of a page table. It ties a table row to a contract, a selection model that stands for
 * the row's order, a set of enabled optional-data features, a shown price and position, and a
 * valid flag. Many accessors return the same contract or order under the names used by different
 * column and table code. refresh and subscribe set the valid flag and invalidate and unsubscribe
 * clear it; through customizeRenderer it decides whether cells draw enabled. Market records come
 * from the contract's details cache, with a keep-alive preference set by whether the row is
 * synthetic.
 */
package jclient;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import jcolumn.Column;
import jcolumn.Layout;
import jtable.basic.IColumn;
import rallero.TopQuote;

/**
 * One row of a page table: the table row it is drawn in, the contract of the row and the order
 * (selection model) that trades it. Subclasses stand for the kinds of rows (quote, order, spread,
 * ...) and override what differs.
 *
 * The enable/disable pairs switch the optional data the row's columns ask for (volatility, misc
 * stats, fundamentals, ...); a row subscribes to that data while it is enabled.
 */
public class RowItem implements ContractRow, TableRow {

    /** The optional data a row's columns can ask for. */
    public enum Feature {
        VOLATILITY, MISC_STATS, MA_MODEL, FUNDAMENTALS, ISSUER_FUNDAMENTALS, MODEL_COLUMN,
        SECTION_POSITION, ACCOUNT, TRADING, EXTRA
    }

    /**
     * The type of a row with no order; getRowType returns it whenever the order is empty.
     */
    public static final int QUOTE_ROW = 0;
    /** A row that shows an order: saved with a page as type 6, which belvalio.MainContent restores as no row. */
    public static final int ORDER_ROW = 6;

    /**
     * Shared by all rows; incrementAndGet makes the first row's id 1 and keeps ids distinct even
     * when rows are created on several threads.
     */
    private static final java.util.concurrent.atomic.AtomicInteger s_nextId = new java.util.concurrent.atomic.AtomicInteger();

    private final jtable.row.TableRow m_row;
    private final int m_id = s_nextId.incrementAndGet();
    /**
     * The features now on for this row; set adds or removes, so enabling twice or disabling an
     * absent feature changes nothing.
     */
    private final EnumSet<Feature> m_features = EnumSet.noneOf(Feature.class);
    private Contract2 m_contract = Contract2.EMPTY;
    private SelectionModel m_order = SelectionModel.EMPTY;
    /**
     * Double.MAX_VALUE means no price until setPrice is called.
     */
    private double m_price = Double.MAX_VALUE;
    /**
     * Decides whether customizeRenderer draws the row's cells enabled; it starts true.
     */
    private boolean m_valid = true;
    private boolean m_locked;
    /**
     * A position set from outside; when present, getPosition returns it without asking the
     * portfolio.
     */
    private Object m_position;

    public RowItem(jtable.row.TableRow row) {
        m_row = row;
    }

    /** The number that tells this row apart from every other row of the session. */
    public int getId() {
        return m_id;
    }

    public jtable.row.TableRow getRow() {
        return m_row;
    }

    /** The table the row is shown in; null for a row not placed in a table. */
    public javax.swing.JTable getTable() {
        // A row with no table row has no table, so this and the page lookups that use it return
        // null.
        return m_row == null ? null : m_row.getTable();
    }

    /** The column layout of the page the row is shown in; null when the row is in no page's table. */
    public Layout getLayout() {
        javax.swing.JTable table = getTable();
        // Also null when the table's model is not a PageTableModel.
        return table != null && table.getModel() instanceof PageTableModel ? ((PageTableModel) table.getModel()).getLayout() : null;
    }

    /** The permissions the row's data is shown under: those of the session. */
    public Permissions getPermissions() {
        // Reads the session-wide ClientApp instance, so every row shows data under the same
        // permissions.
        return ClientApp.getInstance().getPermissions();
    }

    /** The object the row shows (matched by identity): the row's contract; rows of other kinds override it. */
    public Object getItem() {
        return m_contract;
    }

    /** The market record of the row's contract, as the row asks for its data. */
    @Override
    public jclient.record.MarketRecord getRecord() {
        return getMarketRecord(getKeepAlivePreference());
    }

    /** The position the row shows (a portfolio row's), else the size the account holds in the row's contract; null when it holds none. */
    @Override
    public Object getPosition() {
        // With a position set, the contract stays null and the portfolio lookup is skipped.
        Contract2 contract = m_position == null ? getContract() : null;
        java.util.List<app.risk.DebugFlags> held = contract == null ? null : jalrotor.PortfolioType.IB.portfolio().getPositionsByConid(contract.getConid());
        // Sums the sizes of all positions held under the contract's conid, e.g. 100 and -40 give
        // 60.0; when none are held it falls back to the stored position, which may be null.
        return held == null || held.isEmpty() ? m_position : held.stream().mapToDouble(app.risk.DebugFlags::getSize).sum();
    }

    public void setPosition(Object position) {
        m_position = position;
    }

    // ---- contract and order

    public Contract2 getContract() {
        return m_contract;
    }

    /** A locked row keeps its contract and order: hotkeys and edits leave it alone. */
    public boolean isLocked() {
        return m_locked;
    }

    public void setLocked(boolean locked) {
        m_locked = locked;
    }

    /** The key of the row's contract (see {@link Contract2#getKey()}). */
    public String getContractKey() {
        return m_contract.getKey();
    }

    /** The contract of the row, as the auction columns read it (its price formatter). */
    public Contract2 getContractInfo() {
        return getContract();
    }

    /** The object the row shows (see {@link #getItem()}), as the option pair tables read it. */
    public Object getValue() {
        return getItem();
    }

    /** The contract of the row, as the dividend columns read it. */
    public Contract2 getContractRecord() {
        return getContract();
    }

    /** The description of the row's contract. */
    public String getDescription() {
        return getContract().getDescription();
    }

    /** Where the row's data comes from: its table row. */
    public jtable.row.TableRow getSource() {
        return m_row;
    }

    /** The symbol data of the row (getSymbol()): its contract. */
    public Contract2 getSymbolData() {
        return m_contract;
    }

    public Contract2 contract() {
        return getContract();
    }

    public Contract2 getTickerContract() {
        return getContract();
    }

    public void setContract(Contract2 contract) {
        // A null argument goes through Contract2.orEmpty and is not stored directly.
        m_contract = Contract2.orEmpty(contract);
    }

    /**
     * getModel, getOrder, getSelection and getSelectionModel all return the one order field, under
     * the names different callers use.
     */
    public SelectionModel getModel() {
        return m_order;
    }

    public SelectionModel getOrder() {
        return m_order;
    }

    public SelectionModel getSelection() {
        return m_order;
    }

    public SelectionModel getSelectionModel() {
        return m_order;
    }

    public void setOrder(SelectionModel order) {
        // Null becomes SelectionModel.EMPTY, so getRowType and isEditable test emptiness rather
        // than null.
        m_order = order == null ? SelectionModel.EMPTY : order;
    }

    /** The last price shown in the row, Double.MAX_VALUE while there is none. */
    public double getPrice() {
        return m_price;
    }

    public void setPrice(double price) {
        m_price = price;
    }

    public String getTicker() {
        // Null for an empty contract, whereas getSymbols gives an empty string in the same case.
        return Contract2.isEmpty(getContract()) ? null : getContract().getSymbol();
    }

    // ---- kind of row

    public int getRowType() {
        // Any non-empty order makes the row an order row, type 6; otherwise it is a quote row,
        // type 0.
        return SelectionModel.isEmpty(m_order) ? QUOTE_ROW : ORDER_ROW;
    }

    /** Whether the row is a dealer's quote to a customer (scanner.quote.QuoteRow, the CTT columns read its sides); a page's ticker rows are not. */
    public boolean isQuoteRow() {
        return false;
    }

    public boolean isSynthetic() {
        return false;
    }

    /** Rows that may keep their subscription alive take the data as it is; others keep nothing. */
    public jclient.record.KeepAlivePreference getKeepAlivePreference() {
        // A synthetic row gets NONE and every other row gets AS_IS, since keepAliveAllowed is just
        // the negation of isSynthetic.
        return keepAliveAllowed() ? jclient.record.KeepAlivePreference.AS_IS : jclient.record.KeepAlivePreference.NONE;
    }

    /** The market record of the row's contract for this way of asking for data. */
    public jclient.record.MarketRecord getMarketRecord(jclient.record.KeepAlivePreference preference) {
        // Looked up in the contract's details cache by preference; getRecord passes the row's own
        // preference.
        return getContract().getDetailsCache().forPreference(preference);
    }

    public boolean keepAliveAllowed() {
        return !isSynthetic();
    }

    public boolean wantsMarketData() {
        // Only an empty contract stops a row from wanting market data.
        return !Contract2.isEmpty(getContract());
    }

    public boolean isEditable() {
        // Editing needs a non-empty order that itself allows editing; the column is ignored in the
        // base version below.
        return !SelectionModel.isEmpty(m_order) && m_order.isEditable();
    }

    public boolean isEditable(IColumn column) {
        return isEditable();
    }

    public boolean isHighlightEnabled() {
        return true;
    }

    public boolean isFlashEnabled() {
        return true;
    }

    public List<TopQuote> getTopQuotes() {
        // Base rows have no top quotes: an empty list, not null.
        return Collections.emptyList();
    }

    public String getSymbols(Layout layout) {
        return Contract2.isEmpty(getContract()) ? "" : getContract().getSymbol();
    }

    public Column getColumn(Layout layout, int orderIndex) {
        // The base row takes the layout's column at that index as it is.
        return layout.getColumn(orderIndex);
    }

    // ---- drawing and events; rows that draw or react differently override these

    public void customizeRenderer(jtable.jtsrow.RowTable table, IColumn column, Component renderer, boolean hasFocus, boolean isCursor) {
        // Only the enabled state is set; table, column and focus flags are not used here, which
        // lets RowComponentUpdater pass nulls.
        renderer.setEnabled(m_valid);
    }

    public void onClick(jtable.jtsrow.RowTable table, IColumn column, MouseEvent event) {
        // Only a double click on an editable cell starts editing, at the cell under the pointer; a
        // single click does nothing here.
        if (event.getClickCount() > 1 && isEditable(column)) {
            table.editCellAt(table.rowAtPoint(event.getPoint()), table.columnAtPoint(event.getPoint()));
        }
    }

    public void refresh() {
        // Setting the flag and then repainting makes the new enabled state show; a row with no
        // table row only changes the flag.
        m_valid = true;
        if (m_row != null) {
            m_row.repaint();
        }
    }

    public void invalidate() {
        m_valid = false;
        if (m_row != null) {
            m_row.repaint();
        }
    }

    // ---- market data subscriptions

    public void subscribe() {
        // Changes only the valid flag, without the repaint that refresh and invalidate do.
        m_valid = true;
    }

    public void unsubscribe() {
        m_valid = false;
    }

    public boolean isEnabled(Feature feature) {
        return m_features.contains(feature);
    }

    private void set(Feature feature, boolean on) {
        if (on) {
            m_features.add(feature);
        } else {
            m_features.remove(feature);
        }
    }

    /**
     * Each pair sets or clears one feature in the set, and isEnabled reads it back.
     */
    public void enableVolatility() { set(Feature.VOLATILITY, true); }
    public void disableVolatility() { set(Feature.VOLATILITY, false); }
    public void enableMiscStats() { set(Feature.MISC_STATS, true); }
    public void disableMiscStats() { set(Feature.MISC_STATS, false); }
    public void enableMAModel() { set(Feature.MA_MODEL, true); }
    public void disableMAModel() { set(Feature.MA_MODEL, false); }
    public void enableFundamentals() { set(Feature.FUNDAMENTALS, true); }
    public void disableFundamentals() { set(Feature.FUNDAMENTALS, false); }
    public void enableIssuerFundamentals() { set(Feature.ISSUER_FUNDAMENTALS, true); }
    public void disableIssuerFundamentals() { set(Feature.ISSUER_FUNDAMENTALS, false); }
    public void enableModelColumn() { set(Feature.MODEL_COLUMN, true); }
    public void disableModelColumn() { set(Feature.MODEL_COLUMN, false); }
    public void enableSectionPosition() { set(Feature.SECTION_POSITION, true); }
    public void disableSectionPosition() { set(Feature.SECTION_POSITION, false); }
    public void enableAccount() { set(Feature.ACCOUNT, true); }
    public void disableAccount() { set(Feature.ACCOUNT, false); }
    public void enableTrading() { set(Feature.TRADING, true); }
    public void disableTrading() { set(Feature.TRADING, false); }
    public void enableExtra() { set(Feature.EXTRA, true); }
    public void disableExtra() { set(Feature.EXTRA, false); }

    private feature.customspread.CustomSpread m_spread;

    /** The page the row is shown in; null for a row in no page's table. */
    public PageTableModel getOwner() {
        javax.swing.JTable table = getTable();
        // The same lookup as getLayout, but it returns the model itself; null without a table or a
        // page model.
        return table != null && table.getModel() instanceof PageTableModel ? (PageTableModel) table.getModel() : null;
    }

    /** The custom spread the row shows (a spread row follows it). */
    public void setSpread(feature.customspread.CustomSpread spread) {
        m_spread = spread;
    }

}
