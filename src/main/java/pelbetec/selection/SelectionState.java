/*
 * Describes one selected item: a ticker, an order or a custom spread, plus the account, callback,
 * hotkey and optional window group. The identifying parts are fixed at construction, while SLB
 * info, suspension, owner table, editor type, group and position can change later. Predicates such
 * as isTicker, isStandalone, isEnabled and isAvailable sort a state into the cases that the
 * filters and SelectionContext test. A chart source is created lazily from whichever of ticker,
 * order or spread applies. Equality compares nearly all fields, but the hash uses only the fixed
 * ones.
 */
package pelbetec.selection;

import feature.customspread.CustomSpread;
import feature.slb.SlbInfo;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.SelectionModel;

import jfix.SecType;

import belvalio.NamedDefaultKey;
import belvalio.WindowGroup;

import belvalio.chart.ChartPoint;
import belvalio.chart.ChartSource;
import belvalio.chart.SpreadChartSource;

import java.util.Objects;

import jutils.ArrayUtils;

import trader.order.EditorType;

/**
 * Represents the user's current selection: the selected ticker, order or
 * custom spread, together with the account, callback and related state.
 */
public class SelectionState {
    /**
     * Cap that SelectionContext.getPrimaryCapped truncates primary selections to.
     */
    public static final int MAX_SELECTION_COUNT = 100;

    private final Contract2 ticker;
    private final SelectionModel order;
    private final SelectionCallback callback;
    private final NamedDefaultKey hotkey;
    private final CustomSpread spread;

    /**
     * Non-final fields: slbInfo, suspended, ownerTable, editorType and group have setters, account
     * is set only in the constructor, and chart is filled by getChart.
     */
    private SlbInfo slbInfo;
    private boolean suspended;
    private SelectionModel ownerTable;
    private AccountSpec account;
    private EditorType editorType;
    private SelectionGroup group;
    /**
     * Cache for getChart, excluded from equals and hashCode.
     */
    private ChartSource chart;

    public SelectionCallback getCallback() { return callback; }
    public Contract2 getTicker() { return ticker; }
    public SelectionModel getOrder() { return order; }
    public NamedDefaultKey getHotkey() { return hotkey; }
    public SlbInfo getSlbInfo() { return slbInfo; }
    public SelectionModel getOwnerTable() { return ownerTable; }
    public AccountSpec getAccount() { return account; }
    public EditorType getEditorType() { return editorType; }
    public SelectionGroup getGroup() { return group; }
    public CustomSpread getSpread() { return spread; }
    public void setSlbInfo(SlbInfo slbInfo) { this.slbInfo = slbInfo; }
    public void setSuspended(boolean suspended) { this.suspended = suspended; }
    public void setOwnerTable(SelectionModel ownerTable) { this.ownerTable = ownerTable; }
    public void setEditorType(EditorType editorType) { this.editorType = editorType; }
    public void setGroup(SelectionGroup group) { this.group = group; }

    public SelectionState(Contract2 ticker, AccountSpec account, SelectionCallback callback)
    {
        this(ticker, account, null, callback);
    }
    public SelectionState(SelectionModel order, AccountSpec account, SelectionCallback callback)
    {
        // order must be non-null, because its contract becomes the ticker that getTicker and
        // getContract return.
        this(order.getContract(), account, order, callback);
    }
    public SelectionState(Contract2 ticker, AccountSpec account, SelectionModel order, SelectionCallback callback)
    {
        this(ticker, account, order, null, null, callback);
    }
    public SelectionState(Contract2 ticker, AccountSpec account,SelectionModel order, CustomSpread spread,
            NamedDefaultKey hotkey, SelectionCallback callback)
    {
        this(ticker, account, order, spread, hotkey, callback, null);
    }

    /**
     * Every other constructor ends here, leaving order, spread, hotkey or group null when not
     * supplied.
     */
    public SelectionState(Contract2 ticker, AccountSpec account,SelectionModel order, CustomSpread spread,
            NamedDefaultKey hotkey, SelectionCallback callback, WindowGroup group)
    {
    	      // OPRAPENNY tickers are replaced by their SMART counterpart
    	      if (ticker != null && "OPRAPENNY".equals(ticker.getExchange())) {
                // The replacement happens before the field is assigned, so getTicker, getChart,
                // equals and hashCode all see the SMART contract.
                ticker=ClientApp.instance().getContractFactory().withExchange(ticker,"SMART");
            }

    	      this.hotkey = hotkey;
    	      this.ticker = ticker;
    	      this.order = order;
    	      this.callback = callback;
    	      this.account = account;
    	      this.spread = spread;
    	      if (group != null) {
    	    	  // The window group is wrapped in a new SelectionGroup; without one, group stays
    	    	  // null until setGroup is called.
    	    	  this.group = new SelectionGroup(group);
    	      }
    }

    /**
     * @return the chart that corresponds to this selection, created on first use,
     * or null if no chart applies.
     */
    /** The position row a selection was made on (portfolio, account windows): its contract. */
    public static final class Position {
        private final Contract2 contract;

        public Position(Contract2 contract) { this.contract = contract; }
        public Contract2 getContract() { return contract; }
        /**
         * Builds a new ContractDescription on every call.
         */
        public feature.description.ContractDescription getDescription() { return new feature.description.ContractDescription(contract); }
    }

    /**
     * Set only through setPosition and ignored by equals and hashCode.
     */
    private Position position;

    /** Whether the selection was made on a position row. */
    public boolean hasPosition() { return position != null; }
    public Position getPosition() { return position; }
    public void setPosition(Position position) { this.position = position; }

    /**
     * Tried in order: the ticker when isTicker holds, the order's contract when it is non-empty,
     * then the spread. isTicker is false whenever an order exists, so an order selection always
     * falls to the second step. A found source is cached; if none applies, null is returned and
     * the search repeats on the next call.
     */
    public ChartSource getChart() {
        if (chart == null && isTicker()) chart = new ChartPoint(ticker); 
        if (chart == null && hasOrder() && !Contract2.isEmpty(order.getContract())) chart = new ChartPoint(order.getContract());
        if (chart == null && hasSpread()) chart = new SpreadChartSource(spread);
        return chart;
    }
    
    /** @return the contract of the selection: the ticker, which for an order is its contract */
    public Contract2 getContract() {
        return ticker;
    }

    public boolean hasContract() {
        return !Contract2.isEmpty(ticker);
    }

    /** @return true for a selection with a contract */
    public boolean isValid() {
        return hasContract();
    }

    /** @return true when the selection's contract can be traded */
    public boolean isTradable() {
        return hasContract() && ticker.isTradable();
    }

    public boolean hasOrder() {
    	return order != null;
    }

    public boolean isTicker() {
        // For example, a selectable non-CASH ticker with details and no order is a ticker, the
        // same ticker as CASH is standalone instead, and any selection with an order is neither.
        return isTickerEligible() && (ticker.getSecType() != SecType.CASH);
    }

    private boolean isTickerEligible() {
        return (!Contract2.isEmpty(ticker) && ticker.getDetails() != null)
                && ticker.isSelectable()
                && (order == null);
    }

    // only stand alone if ticker-eligible and forex type
    public boolean isStandalone() {
        return isTickerEligible() && (ticker.getSecType() == SecType.CASH);
    }

    public boolean isEnabled() {
        // isEnabled and isAvailable agree unless the state is suspended: a suspended state is
        // never enabled but always available, whatever its ticker or SLB info.
        return !suspended && !Contract2.isEmpty(ticker)
               && !SlbInfo.isUnavailable(slbInfo)
        ;
    }

    public boolean isAvailable() {
        return suspended || (!Contract2.isEmpty(ticker)
               && !SlbInfo.isUnavailable(slbInfo))
        ;
    }

    public boolean isOrderRestricted() {
        // True for an SLB contract that isEnabled rejects, for example one that is suspended or
        // has unavailable SLB info.
        return (!Contract2.isEmpty(ticker)) && ticker.getSecType() == SecType.SLB && !isEnabled();
    }

    public boolean hasSpread() {
        return spread != null;
    }

    public boolean isEmpty() {
        // A standalone CASH ticker with no order or spread counts as empty, because isTicker
        // excludes CASH.
        return !(hasOrder() || isTicker() || hasSpread());
    }

    public boolean isLocked() {
    	// The base state never reports itself locked; SelectionContext.isLocked asks each primary
    	// state in turn.
    	return false;
    }
    
    public static boolean areSingleSelectable(SelectionState[] selections) {
        // Requires exactly one non-null entry with a non-empty ticker; null, empty or
        // multi-element arrays give false.
        if (selections == null || selections.length != 1 || selections[0] == null)
            return false;

        return !Contract2.isEmpty(selections[0].getTicker());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SelectionState)) return false;

        SelectionState that = (SelectionState) obj;
        // Compares every field except chart and position; equal states share all the fields that
        // hashCode uses, so they also hash equally.
        boolean r = true;
        r = r && ArrayUtils.safeEquals(ticker, that.ticker);
        r = r && ArrayUtils.safeEquals(order, that.order);
        r = r && ArrayUtils.safeEquals(callback, that.callback);
        r = r && ArrayUtils.safeEquals(hotkey, that.hotkey);
        r = r && ArrayUtils.safeEquals(spread, that.spread);
        r = r && ArrayUtils.safeEquals(slbInfo, that.slbInfo);
        r = r && suspended == that.suspended;
        r = r && ArrayUtils.safeEquals(ownerTable, that.ownerTable);
        r = r && ArrayUtils.safeEquals(account, that.account);
        r = r && editorType == that.editorType;
        r = r && ArrayUtils.safeEquals(group, that.group);
        return r;
    }

    @Override
    public int hashCode() {
        // Only the final fields are hashed, so the hash stays stable when the setters run.
        return Objects.hash(ticker, order, callback, hotkey, spread);
    }

    @Override
    public String toString() {
        // An order takes precedence over a ticker, and a ticker over a spread; a standalone CASH
        // ticker with no order prints as a blank selection.
        return hasOrder()
               ? "Order Selection for [" + order + "]" :
               isTicker()
               ? "Ticker Selection for [" + ticker + "]" :
               hasSpread()
               ? "CustomSpread selection for [" + spread + "]" :
               "Blank selection";
    }

}
