/*
 * Base of the columns that show a row's ticker market data. Data access goes through
 * getKeepAlivePreference: getMarketRecord, getRecord and getOrderDetails all read the row's data
 * for that preference. Numbers flow from getValue through numericValue, which feeds sorting
 * (sortValue, getSortValue, computeSortValue), ratios (getRatioValue, getMetricValue) and signed
 * values, while formatValue turns them into text. Overriding one step therefore changes every step
 * above it. Cell tooltips go through getDividendText.
 */
package jcolumn;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.OrderDetails;
import jclient.Permissions;
import jclient.RowItem;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;
import jclient.record.MarketRecord;

import jcolumn.sort.SortableColumn;

import jtable.basic.IRowsMetrics.MetricRange;
import jtable.basic.TableView;

import torlerel.Account;

/**
 * A column showing market data of a row's ticker. It names the market data units and generic
 * ticks it needs, and reads the row's market record and details for the row's keep-alive
 * preference.
 */
public abstract class TickerColumn extends Column implements SortableColumn {

    protected TickerColumn(int id, int titleId) {
        super(id, titleId);
    }

    protected TickerColumn(int id, int titleId, int[] group) {
        super(id, titleId, group);
    }

    /**
     * Sets the ticker types right after construction, as LayoutFactory's withTypes does from
     * outside.
     */
    protected TickerColumn(int id, int titleId, TickerType tickerType) {
        super(id, titleId);
        setTickerTypes(tickerType);
    }

    protected TickerColumn(int id, int titleId, TickerType[] tickerTypes) {
        super(id, titleId);
        setTickerTypes(tickerTypes);
    }

    /** The units as a list, for a column's getMarketDataUnits. */
    protected static List<MarketDataUnit> unitList(MarketDataUnit... units) {
        // Copied into an ArrayList because Arrays.asList has a fixed size; callers may add to the
        // result.
        return new ArrayList<MarketDataUnit>(Arrays.asList(units));
    }

    /** The market data units the rows must subscribe for this column; none by default. */
    /** How the column's values are shown: plain numbers or percent (a fraction shown times 100). */
    public enum DisplayFormat {
        PLAIN, PERCENT;

        /**
         * Only PERCENT reports percent formatting.
         */
        public boolean isPercentFormatting() {
            return this == PERCENT;
        }
    }

    /** Plain unless a percent column overrides it. */
    public DisplayFormat getDisplayFormat() {
        return DisplayFormat.PLAIN;
    }

    /** The field id of the scanner filter on the column's value: the column's id unless overridden. */
    public int getFilterId() { // guess: scanner filter field ids follow the column ids
        return getId();
    }

    /** The feature selector the column's data belongs to (IconRegistry.NONE for a column of no feature). */
    public feature.selector.SelectorKey getSelectorKey() {
        return feature.selector.IconRegistry.NONE;
    }

    /**
     * Returns a new empty list on each call, so a caller may add to it without affecting other
     * calls.
     */
    public List<MarketDataUnit> getMarketDataUnits() {
        return new ArrayList<MarketDataUnit>();
    }

    /** Which market data (streaming or snapshot) the row keeps for this column. */
    public KeepAlivePreference getKeepAlivePreference(Object row) {
        // The row must be a RowItem, or the cast throws ClassCastException; the base uses the
        // row's own preference.
        return ((RowItem) row).getKeepAlivePreference();
    }

    public OrderDetails getOrderDetails(RowItem row) {
        // Reads the contract's details cache for the same preference as the market record, so it
        // needs a row with a contract (see isTickerRow).
        return row.getContract().getDetailsCache().forPreference(getKeepAlivePreference(row));
    }

    public MarketRecord getMarketRecord(RowItem row) {
        return row.getMarketRecord(getKeepAlivePreference(row));
    }

    public MarketRecord getRecord(RowItem row) {
        // An alias that follows any override of getMarketRecord.
        return getMarketRecord(row);
    }

    /** Key the column's values are looked up under in a row's values. */
    public String getColumnKey() {
        // The column's key by default.
        return getKey();
    }

    /** The generic ticks the column's values come from; none unless a column names some. */
    public Account[] getGenericTicks() {
        return new Account[0];
    }

    /** Whether a totals row sums this column. */
    public boolean hasTotals() {
        return false;
    }

    /** Whether values of this column carry a sign (shown in up/down colours). */
    public boolean isSigned() {
        return false;
    }

    /** The numeric value of a row: its value when that is a number, otherwise Double.MAX_VALUE. */
    public double numericValue(RowItem row) {
        Object value = getValue(row);
        // A non-number, including null or text, gives the Double.MAX_VALUE no-value marker; an
        // Integer 3 gives 3.0.
        return value instanceof Number ? ((Number) value).doubleValue() : Double.MAX_VALUE;
    }

    /** The value a gradient or ratio display uses for the row; its numeric value by default. */
    public double getRatioValue(RowItem row) {
        // Goes through getMetricValue, so a subclass that overrides it changes ratios too.
        return getMetricValue(row);
    }

    protected double getMetricValue(RowItem row) {
        return numericValue(row);
    }

    /** Whether the row shows a ticker (has a contract) rather than a header or blank row. */
    public static boolean isTickerRow(RowItem row) {
        // A null row, or a row without a contract, is not a ticker row.
        return row != null && row.getContract() != null;
    }

    public String format(double value) {
        // Hands off to formatValue, so overriding formatValue covers both methods.
        return formatValue(value);
    }

    /** Formats a numeric value of this column for display. */
    public String formatValue(double value) {
        // Double.MAX_VALUE, the no-value marker from numericValue, shows as blank; 2.5 shows as
        // "2.5".
        return value == Double.MAX_VALUE ? "" : String.valueOf(value);
    }

    /** The row's value with its sign (negative for a sell-side value); its numeric value here. */
    public double signedValue(RowItem row) {
        return numericValue(row);
    }

    /**
     * By default, sorting uses numericValue, so rows without a number sort as Double.MAX_VALUE.
     */
    public double computeSortValue(RowItem row) {
        return numericValue(row);
    }

    /** The row's value as a number, as the column sorts it. */
    public double getNumericValue(RowItem row) {
        // Gives the same value as computeSortValue.
        return computeSortValue(row);
    }

    /**
     * Whether the user may see this column's data for the row. The session's market data is
     * enough unless a column whose data needs a permission of its own overrides this.
     */
    protected boolean isPermitted(RowItem row, Permissions permissions) {
        // The base permits every row.
        return true;
    }

    /** Whether a price of the row can be shown and used. */
    protected static boolean isPriceValid(RowItem row, double price) {
        // Ignores the row and relies on OrderDetails.isValidPrice alone.
        return OrderDetails.isValidPrice(price);
    }

    protected double getSortValue(RowItem row) {
        return computeSortValue(row);
    }

    @Override
    public double sortValue(RowItem row) {
        // The SortableColumn entry point: sortValue calls getSortValue, which calls
        // computeSortValue.
        return getSortValue(row);
    }

    /** How this column's values are scaled in a gradient; plain values by default. */
    public MetricRange getMetricRange() {
        // VALUE unless a subclass overrides it.
        return MetricRange.VALUE;
    }

    /** The cell tooltip is the column's getDividendText (dividend, DMM violation... text). */
    @SuppressWarnings("rawtypes")
    @Override
    public String getCellTooltip(TableView view, Object row, MouseEvent event) {
        // Overriding getDividendText changes the tooltip, while overriding this method bypasses
        // getDividendText.
        return getDividendText(view, row, event);
    }

    /** Text about the row's dividends shown as the cell tooltip: the column tooltip unless overridden. */
    @SuppressWarnings("rawtypes")
    public String getDividendText(TableView view, Object row, MouseEvent event) {
        // Calls Column's getCellTooltip directly rather than this class's, so the call does not
        // loop back here.
        return super.getCellTooltip(view, row, event);
    }
}
