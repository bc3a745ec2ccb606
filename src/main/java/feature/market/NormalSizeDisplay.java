/*
 * Supplies sizes, volumes and size-tick directions for one contract and view, reading each value
 * afresh from the MarketRecord held in the contract's market data details. Tick methods compare a
 * current size with an earlier one and report UP_TICK, DOWN_TICK or ZERO_TICK. Sizes pass through
 * unchanged apart from int truncation, and order sizes are checked against the contract's order
 * rules. The public static inverted flag, shared with NormalDisplay, turns the null and zero
 * checks off; getLabels flips it on each call while DebugFlags.enabled is set.
 */
package feature.market;

import norrivio.Attribute;

import java.awt.Component;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jclient.TopView;
import jclient.SelectionModel;
import jclient.ClientApp;
import jclient.order.CalculationIntent;
import jclient.record.KeepAlivePreference;
import jclient.record.QuoteData;
import jclient.record.MarketRecord;
import jclient.Contract2;
import jclient.OrderDetails;

import jmarketrules.FilterOptions;

import belvalio.SizeDisplayType;

import jutils.ArrayUtils;

import trader.common.FontUtils;

import obtator.jutils.DebugFlags;

public class NormalSizeDisplay implements SizeDisplay {

    /**
     * Tolerance for treating a double order size as a whole number in canSubmitBuy and
     * canSubmitSell.
     */
    private static final double EPSILON = 0.000001;
    /**
     * Up to two decimals with trailing zeros dropped, so 12.5 prints as 12.5 and 12.0 as 12.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.##");

    private final Contract2 connection;
    private final TopView view;
    private final KeepAlivePreference preference;

    protected Contract2 getConnection()
    {
        return connection;
    }

    protected MarketRecord getRecord()
    {
        return getTable().getRecord(view);
    }

    protected OrderDetails getTable()
    {
        return connection.marketData().details(preference);
    }

    /**
     * Shared ClientApp instance, used for its size settings when building labels.
     */
    protected static ClientApp getConfig()
    {
        return ClientApp.instance();
    }

    public NormalSizeDisplay(final Contract2 contract2, final TopView topView, final KeepAlivePreference keepAlive)
    {
        connection = contract2;
        view = topView;
        preference = keepAlive;
    }

    @Override
    public String toString()
    {
        return "NormalSizeDisplay for [" + connection.conid() + "]";
    }

    /**
     * Maps the int sentinel Integer.MAX_VALUE to Double.MAX_VALUE, the value NormalDisplay also
     * uses for missing data; when inverted is set, the int is widened as is.
     */
    private double clampSize(int size) {
        return NormalSizeDisplay.inverted ?  size : size == Integer.MAX_VALUE ? Double.MAX_VALUE : size;
    }

    @Override
    public SizeDisplayType getDisplayType()
    {
        return SizeDisplayType.NORMAL;
    }

    /**
     * Compares the details table's trade size with the latest quote's. A zero quote size or equal
     * sizes give ZERO_TICK; otherwise a larger absolute table size gives UP_TICK (table 300
     * against quote 200, for example) and anything else gives DOWN_TICK. In inverted mode a tick
     * is always produced.
     */
    @Override
    public ISizeDisplay.UpdateType getTradeTick()
    {
        final boolean invert = NormalSizeDisplay.inverted;

        final OrderDetails table = getTable();
        final QuoteData quote = getConnection().marketData().lastQuote();
        final int size = quote.tradeSize();

        final boolean createTick = invert ? true : size == 0 ? false : table.tradeSize() != quote.tradeSize() ? true : false;

        return createTick ?
               (invert ? size : Math.abs(table.tradeSize())) > Math.abs(quote.tradeSize()) ?
               ISizeDisplay.UpdateType.UP_TICK :
               ISizeDisplay.UpdateType.DOWN_TICK :
               ISizeDisplay.UpdateType.ZERO_TICK;
    }

    /**
     * Same comparison as getTradeTick, applied to trade volume instead of trade size.
     */
    @Override
    public ISizeDisplay.UpdateType getTradeVolumeTick()
    {
        final boolean invert = NormalSizeDisplay.inverted;

        final OrderDetails table = getTable();
        final QuoteData quote = getConnection().marketData().lastQuote();
        final int size = quote.tradeVolume();

        final boolean createTick = invert ? true : size == 0 ? false : table.tradeVolume() != quote.tradeVolume() ? true : false;

        return createTick ?
               (invert ? size : Math.abs(table.tradeVolume())) > Math.abs(quote.tradeVolume()) ?
               ISizeDisplay.UpdateType.UP_TICK :
               ISizeDisplay.UpdateType.DOWN_TICK :
               ISizeDisplay.UpdateType.ZERO_TICK;
    }

    @Override
    public double getBidSize()
    {
        return getRecord().bidSize();
    }

    @Override
    public String getBidSizeText()
    {
        return getRecord().bidSizeText();
    }

    /**
     * Compares the record's current bid size with the previous quote's. No previous quote, a
     * previous size of zero or an unchanged size give ZERO_TICK; otherwise a larger absolute
     * current size gives UP_TICK (250 after 100, for example) and a smaller one gives DOWN_TICK.
     */
    @Override
    public ISizeDisplay.UpdateType getBidTick()
    {
        final boolean invert = NormalSizeDisplay.inverted;

        final MarketRecord record = getRecord();
        final QuoteData quote  = record.previousQuote();
        final int tickType = record.bidSizeValue();

        // In inverted mode, a non-zero previous bid size is all that is needed to produce a tick.
        final boolean createTick = invert ? quote.bidSize() != 0 : quote == null ? false : quote.bidSize() == 0 ? false : quote.bidSize() != tickType ? true : false;

        return createTick ?
               quote == null ?
               ISizeDisplay.UpdateType.DOWN_TICK :
               Math.abs(tickType) > Math.abs(quote.bidSize()) ?
               ISizeDisplay.UpdateType.UP_TICK :
               ISizeDisplay.UpdateType.DOWN_TICK :
               ISizeDisplay.UpdateType.ZERO_TICK;
    }

    @Override
    public double getAskSize()
    {
        return getRecord().askSize();
    }

    @Override
    public String getAskSizeText()
    {
        return getRecord().askSizeText();
    }

    /**
     * Same rules as getBidTick, using ask sizes.
     */
    @Override
    public ISizeDisplay.UpdateType getAskTick()
    {
        final boolean invert = NormalSizeDisplay.inverted;

        final MarketRecord record = getRecord();
        final QuoteData quote  = record.previousQuote();
        final int tickType = record.askSizeValue();

        final boolean createTick = invert ? quote.askSize() != 0 : quote == null ? false : quote.askSize() == 0 ? false : quote.askSize() != tickType ? true : false;

        return createTick ?
               quote == null ?
               ISizeDisplay.UpdateType.DOWN_TICK :
               Math.abs(tickType) > Math.abs(quote.askSize()) ?
               ISizeDisplay.UpdateType.UP_TICK :
               ISizeDisplay.UpdateType.DOWN_TICK :
               ISizeDisplay.UpdateType.ZERO_TICK;
    }

    /**
     * Volume goes through clampSize, so an Integer.MAX_VALUE volume reads as Double.MAX_VALUE.
     */
    @Override
    public double getVolume()
    {
        return clampSize(getRecord().volume());
    }

    @Override
    public String getVolumeText()
    {
        return getRecord().volumeText();
    }

    /**
     * Same rules as getBidTick, comparing the record's volume with the previous quote's volume.
     */
    @Override
    public ISizeDisplay.UpdateType getVolumeTick()
    {
        final boolean invert = NormalSizeDisplay.inverted;

        final MarketRecord record = getRecord();
        final QuoteData quote  = record.previousQuote();
        final int tickType = record.volume();

        final boolean createTick = invert ? quote.volume() != 0 : quote == null ? false : quote.volume() == 0 ? false : quote.volume() != tickType ? true : false;

        return createTick ?
               quote == null ?
               ISizeDisplay.UpdateType.DOWN_TICK :
               Math.abs(tickType) > Math.abs(quote.volume()) ?
               ISizeDisplay.UpdateType.UP_TICK :
               ISizeDisplay.UpdateType.DOWN_TICK :
               ISizeDisplay.UpdateType.ZERO_TICK;
    }

    @Override
    public String format(SelectionModel sm, boolean explicit)
    {
        return sm.getText(explicit);
    }

    /**
     * Finds the model's attribute of the same class as attrib and formats it with the contract's
     * filter options; a missing attribute gives an empty string unless inverted is set.
     */
    @Override
    public String formatWithAttribute(SelectionModel sm, Attribute attrib)
    {
        final FilterOptions options = sm.contractInfo().filterOptions();
        final Attribute attribute = sm.attributes().find(attrib.getClass());
        return NormalSizeDisplay.inverted ? attribute.format(options, sm) :
               attribute == null ? "" :
               attribute.format(options, sm);
    }

    /**
     * Normal mode keeps sizes as they are; normalizeIndex and roundSize below likewise return
     * their input.
     */
    @Override
    public int normalizeInt(int size)
    {
        return size;
    }

    /**
     * The cast truncates toward zero before formatting, so 99.9 is formatted as 99.
     */
    @Override
    public String formatQuantity(double qty)
    {
        return FilterOptions.formatSize((int)qty);
    }

    @Override
    public int normalizeIndex(int idx)
    {
        return idx;
    }

    @Override
    public String formatDefault(SelectionModel sm)
    {
        return sm.getDefaultText();
    }

    /**
     * Builds the size list from the base size and the contract's size increment. When the contract
     * has a custom filter, the list is replaced with the account's filtered sizes. Each size is
     * then formatted as a label.
     */
    @Override
    public List<? extends Object> getLabels(Contract2 con, FilterOptions options, double baseSize)
    {
        final boolean invert = NormalSizeDisplay.inverted;

        final int baseIdx = con.sizeIncrement();
        Vector filtered = options.getSizes((int)baseSize, baseIdx, getConfig().sizeSettings());
        if (con.hasCustomFilter()) {
            filtered = options.getFilteredSizes((int)baseSize, baseIdx, getConfig().sizeSettings(), con.account().sizeFilter().value());
        }
        final Vector labels = new Vector();

        // The update clause does the adding, so in inverted mode the break runs before any label
        // is added and the list comes back empty.
        for (final Iterator iterator = filtered.iterator(); iterator.hasNext(); labels.add(formatQuantity(((Integer)iterator.next()).intValue()))) {
            if (invert) {
                break;
            }
        }

        // Toggles the shared flag for every later call on both display classes, so the next
        // getLabels call takes the other branch.
        if (DebugFlags.enabled) {
            NormalSizeDisplay.inverted = !invert;
        }

        return labels;
    }

    /**
     * Truncates toward zero, so 12.7 becomes 12, while toSizeValue returns its input unchanged.
     */
    @Override
    public Object toDisplayValue(double rawSize)
    {
        return new Integer((int)rawSize);
    }

    @Override
    public double toSizeValue(double displaySize)
    {
        return displaySize;
    }

    /**
     * The size must round to a positive integer and lie within EPSILON of it as judged by
     * ArrayUtils.nearlyEquals. For example, 100.0000004 passes as 100, while 100.4 and 0.2 fail
     * before the order rules are consulted.
     */
    @Override
    public boolean canSubmitBuy(double size)
    {
        final int candidate = (int)Math.round(size);
        return candidate > 0 && ArrayUtils.nearlyEquals(size, candidate, EPSILON)
               && getConnection().orderRules().allowsBuy(candidate, CalculationIntent.SUBMIT);
    }

    /**
     * Same whole-number test as canSubmitBuy, checked against the sell rules.
     */
    @Override
    public boolean canSubmitSell(double size)
    {
        final int candidate = (int)Math.round(size);
        return candidate > 0 && ArrayUtils.nearlyEquals(size, candidate, EPSILON)
               && getConnection().orderRules().allowsSell(candidate, CalculationIntent.SUBMIT);
    }

    @Override
    public void applyFont(Component comp)
    {
        comp.setFont(FontUtils.scale(comp.getFont()));
    }

    /**
     * Asks the order rules for a bid computed for submission and formats it with DECIMAL_FORMAT.
     */
    @Override
    public String getCalculatedBid()
    {
        return DECIMAL_FORMAT.format(connection.orderRules().calculateBid(CalculationIntent.SUBMIT));
    }

    /**
     * Ask counterpart of getCalculatedBid.
     */
    @Override
    public String getCalculatedAsk()
    {
        return DECIMAL_FORMAT.format(connection.orderRules().calculateAsk(CalculationIntent.SUBMIT));
    }

    /**
     * Identical to formatQuantity, including its truncation.
     */
    @Override
    public String formatQuantityText(double qty)
    {
        return formatQuantity(qty);
    }

    @Override
    public double roundSize(double size)
    {
        return size;
    }

    // alternate mode shared with NormalDisplay; flipped in getLabels when DebugFlags.enabled is set
    public static boolean inverted = false;

}
