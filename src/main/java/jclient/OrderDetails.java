/*
 * Holds one contract's latest market values and a copy of an order's quantity, prices and time in
 * force. Its fields start at the NO_PRICE and NO_SIZE markers, and feed calls such as setQuote and
 * addTrade fill them, while update(SelectionModel) fills the order fields. Many getters are
 * aliases, so the same values can serve the record, chart and order interfaces the class
 * implements. Changes reach readers in two ways: notifyObservers publishes through the DetailsSink
 * and then calls each RecordObserver, while listeners added under any of the add or register names
 * are held in the sink by priority. The live, plain and cached records come from the contract's
 * details cache, not from these fields.
 */
package jclient;

/**
 * The market data details of one contract as the order windows and columns read them: bid, ask,
 * last, their sizes, the volume and trade counts, and whether the data is live or a snapshot.
 *
 * Prices not known yet are Double.MAX_VALUE and sizes Integer.MAX_VALUE; the static checks tell a
 * known value from these.
 */
public class OrderDetails implements MarketEvent, jclient.record.RecordData, ContractDetails {

    /**
     * The markers are each type's largest value and are compared exactly in the isValid checks, so
     * only that exact value counts as unknown.
     */
    public static final double NO_PRICE = Double.MAX_VALUE;
    public static final int NO_SIZE = Integer.MAX_VALUE;

    private final Contract2 m_contract;
    private double m_bid = NO_PRICE;
    private double m_ask = NO_PRICE;
    private double m_last = NO_PRICE;
    private double m_markPrice = NO_PRICE;
    private double m_previousLast = NO_PRICE;
    private double m_close = NO_PRICE;
    private double m_pmPrice = NO_PRICE;
    private double m_unadjustedLast = NO_PRICE;
    private double m_lowerPrice = NO_PRICE;
    private double m_upperPrice = NO_PRICE;
    private int m_bidSize = NO_SIZE;
    private int m_askSize = NO_SIZE;
    private int m_lastSize = NO_SIZE;
    private int m_volume = NO_SIZE;
    /**
     * The counts start at 0 rather than NO_SIZE because addTrade increments them at once. Each
     * trade adds one to m_tradeCount and one to either the primary or the secondary count, so the
     * trade count equals their sum.
     */
    private int m_tradeCount;
    private int m_primaryCount;
    private int m_secondaryCount;
    /**
     * Stays 0 until the first setQuote or addTrade; isUpdated reads 0 as no data yet.
     */
    private long m_timestamp;
    /**
     * setStreaming and release always write these two flags together; isSnapshot needs a snapshot
     * with no stream, and isActive needs either one.
     */
    private boolean m_marketData;
    private boolean m_snapshot;
    private AnalystRatingData m_analystRatingData;
    private int m_quantity = NO_SIZE;
    private double m_limitPrice = NO_PRICE;
    private double m_auxPrice = NO_PRICE;
    private int m_tif = NO_SIZE;
    /**
     * Declared volatile, so margins set on one thread are seen by readers on another without a
     * lock.
     */
    private volatile jclient.record.FuturesMargins m_futuresMargins;
    private double m_fixedPrice = NO_PRICE;
    private double m_torleRelValue = NO_PRICE;
    /**
     * A copy-on-write set lets hasAttribute read while setAttribute changes the set on another
     * thread; each change copies the set.
     */
    private final java.util.Set<String> m_attributes = new java.util.concurrent.CopyOnWriteArraySet<String>();
    private feature.company.ratios.RatioController m_ratios;
    /**
     * Filled lazily, and only inside the synchronized getStatsRecord.
     */
    private final java.util.Map<jccp.MarketDataType, jclient.record.StatsRecord> m_stats =
            new java.util.EnumMap<jccp.MarketDataType, jclient.record.StatsRecord>(jccp.MarketDataType.class);

    /**
     * These are created once and always returned as the same instances, so callers hold live
     * objects, not copies.
     */
    private final DetailsSink m_sink = new DetailsSink();
    private final jclient.record.TickRecord m_tickRecord = new jclient.record.TickRecord();
    private final jclient.record.HistVolRecord m_histVolRecord = new jclient.record.HistVolRecord();
    private final jclient.record.ExtendedData m_extendedData = new jclient.record.ExtendedData();

    public OrderDetails(Contract2 contract) {
        // The contract is stored as Contract2.orEmpty returns it, and it is final, so it never
        // changes for these details.
        m_contract = Contract2.orEmpty(contract);
    }

    // ---- static checks

    public static boolean isEmpty(OrderDetails details) {
        // Null details and details on an empty contract are treated alike; isNull and formatVolume
        // rely on this.
        return details == null || Contract2.isEmpty(details.m_contract);
    }

    public static boolean isNull(OrderDetails details) {
        return isEmpty(details);
    }

    public static boolean isValid(double price) {
        // Rejects only the marker, NaN and the infinities, so zero and negative prices pass; for
        // example, isValid(-1.5) is true.
        return price != NO_PRICE && !Double.isNaN(price) && !Double.isInfinite(price);
    }

    public static boolean isValidPrice(double price) {
        return isValid(price);
    }

    public static boolean isValid(int size) {
        // An int argument selects this overload. For example, isValid(0) is true, while
        // isValid(-1) and isValid(Integer.MAX_VALUE) are false. An int held in a double variable
        // would go to the price check instead.
        return size != NO_SIZE && size >= 0;
    }

    public static boolean isValidSize(int size) {
        return isValid(size);
    }

    public static boolean isValidValue(int value) {
        // Another name for the size check above.
        return isValid(value);
    }

    // ---- values

    @Override
    public Contract2 getContract() { return m_contract; }
    /** The market data units the contract's data has (see Contract2.unitSet()). */
    public java.util.Set<jclient.record.MarketDataUnit> getDataUnits() { return m_contract.unitSet(); }

    /** The scale of the contract's prices: its price magnifier (1 when the server gave none). */
    public double getScale() {
        elrelin.ContractDefinition definition = m_contract.getDefinition();
        // Example: a magnifier of 100 gives 100. A missing definition, or a magnifier of 0 or
        // below, gives 1.0, so dividing by the scale never divides by zero.
        return definition == null || definition.getPriceMagnifier() <= 0 ? 1.0 : definition.getPriceMagnifier();
    }

    /** The exchange of the contract as the server's exchange list describes it; null when it did not list it. */
    public jfix.ExchangeInfo getExchangeInfo() { return jfix.ExchangeInfo.find(m_contract.getExchange()); }
    public Contract2 contract() { return m_contract; }
    /** The contract's record kept alive (as it is now, live). */
    public jclient.record.MarketRecord getKeepAliveRecord() {
        // Each call asks the cache, which creates the record for that preference on first use and
        // returns the same record afterwards.
        return m_contract.getDetailsCache().forPreference(jclient.record.KeepAlivePreference.AS_IS);
    }

    /** The contract's plain record, which keeps nothing alive. */
    public jclient.record.MarketRecord getRegularRecord() {
        return m_contract.getDetailsCache().forPreference(jclient.record.KeepAlivePreference.NONE);
    }

    /** The contract's live record (as it is now): the one kept alive. */
    public jclient.record.MarketRecord getRecord() {
        // getRecord, getQuote and getAuctionData all return this same AS_IS record.
        return getKeepAliveRecord();
    }

    /** The contract's quote as it is now: its live record. */
    public jclient.record.MarketRecord getQuote() {
        return getRecord();
    }

    /** The auction figures of the contract (imbalance, price, volume): its live record. */
    public jclient.record.MarketRecord getAuctionData() {
        return getRecord();
    }

    /** The indicative price of the contract's auction: its live record's auction price; NO_PRICE while none is known. */
    public double getIndicativePrice() {
        return getRecord().getPrice();
    }

    /** An auction is going on: its indicative price is known. */
    public boolean isAuctionActive() {
        // Any value that passes isValid counts as an auction, including 0.
        return isValid(getIndicativePrice());
    }

    /** The latest quote tick (its value is the price of the latest bid or ask). */
    public jclient.record.TickRecord getLastQuote() {
        // The same object that getTickRecord returns.
        return m_tickRecord;
    }

    /** The security type of the details' contract. */
    public jfix.SecType getType() { return m_contract.getSecType(); }

    /** Whether the contract has an underlying. */
    public boolean hasUnderlying() { return m_contract.hasUnderlying(); }
    /** Whether the contract is routed through SMART. */
    public boolean isSmartRouted() { return ContractRouting.isSmart(m_contract); }
    /** The contract's multiplier. */
    public double getMultiplier() { return m_contract.getMultiplier(); }

    public double getBid() { return m_bid; }
    /** The price a buy pays at the book level: the ask at the top (level 0); Double.MAX_VALUE deeper, where these details hold no prices. */
    public double getBuyPrice(int level) { return level == 0 ? m_ask : Double.MAX_VALUE; }
    /** The price a sell gets at the book level: the bid at the top. */
    public double getSellPrice(int level) { return level == 0 ? m_bid : Double.MAX_VALUE; }
    public double getAsk() { return m_ask; }
    public double getLast() { return m_last; }
    public double getLastPrice() { return m_last; }
    public double getMarkPrice() { return m_markPrice; }
    /**
     * Despite the names, these return the bid and ask sizes, not prices.
     */
    public int getBidSide() { return m_bidSize; }
    public int getAskSide() { return m_askSize; }
    public int getSize() { return m_lastSize; }
    public int getVolume() { return m_volume; }
    /** The size of the last trade (the same as getSize()) and the day's volume, as the size displays compare them. */
    public int tradeSize() { return m_lastSize; }
    public int tradeVolume() { return m_volume; }
    public int getTradeCount() { return m_tradeCount; }
    public int getPrimaryCount() { return m_primaryCount; }
    public int getSecondaryCount() { return m_secondaryCount; }
    public long getTimestamp() { return m_timestamp; }

    /** The statistics of the contract for this market data type, made on first use. */
    public synchronized jclient.record.StatsRecord getStatsRecord(jccp.MarketDataType type) {
        jclient.record.StatsRecord record = m_stats.get(type);
        if (record == null) {
            record = new jclient.record.StatsRecord();
            m_stats.put(type, record);
        }
        return record;
    }

    /** The details that the ticks fill: this record. */
    public OrderDetails getDetails() { return this; }

    /** Where the changes of these details are published to their record listeners. */
    public DetailsSink getSink() { return m_sink; }

    /** Tells the record listeners of these details that they changed; every listener hears ALL notices. */
    public void notifyObservers(IRecObservable$Scope scope, IRecObservable$ObserverType type) {
        // The sink hears first, then each observer in the order it was added. The copy-on-write
        // list lets observers be added or removed during the loop, and the loop sees the list as
        // it was when it started.
        m_sink.publishUpdate(this);
        for (RecordObserver observer : m_observers) {
            observer.onRecord(this);
        }
    }

    private final java.util.List<RecordObserver> m_observers = new java.util.concurrent.CopyOnWriteArrayList<RecordObserver>();

    /** The observer hears each change of these details (notifyObservers). */
    public void addObserver(RecordObserver observer) { m_observers.add(observer); }

    public void removeObserver(RecordObserver observer) { m_observers.remove(observer); }

    /** The values as they are now (the details themselves: readers take what they need at once). */
    public OrderDetails getSnapshot() { return this; }

    /** The book level the quote's prices are read at by default: the top of the book. */
    public int getDefaultLevel() { return 0; }

    public void addRecordListener(jclient.record.RecordListener listener, int priority) {
        // Every add and register name ends up here, and every remove and unregister name ends up
        // at the sink's removeListener.
        m_sink.addListener(listener, priority);
    }

    /** Tells the listener of the details as they are now, as if they had just changed. */
    public void updateRecordListener(jclient.record.RecordListener listener) {
        // Calls the listener directly, not through the sink, so only this listener hears it and
        // priority plays no part.
        listener.onRecordChanged(this);
    }

    public void removeRecordListener(jclient.record.RecordListener listener) {
        m_sink.removeListener(listener);
    }

    public void addListener(jclient.record.RecordListener listener, int priority) {
        addRecordListener(listener, priority);
    }

    /** The same as {@link #addRecordListener}: the listener hears the changes in priority order. */
    public void register(jclient.record.RecordListener listener, int priority) {
        addRecordListener(listener, priority);
    }

    public void unregister(jclient.record.RecordListener listener) {
        removeRecordListener(listener);
    }

    /** The futures margins the futures-margins tick brought; null until it came. */
    public jclient.record.FuturesMargins futuresMargins() { return m_futuresMargins; }
    public void setFuturesMargins(jclient.record.FuturesMargins margins) { m_futuresMargins = margins; }

    public void removeListener(jclient.record.RecordListener listener) {
        removeRecordListener(listener);
    }

    // ---- the values a chart of the quote plots: bid, ask, last and mark price (NO_PRICE when absent)

    /** True once a quote or a trade has come in. */
    public boolean isUpdated() { return m_timestamp != 0; }
    /**
     * Only the first and second chart values have presence checks; callers test the third and
     * fourth values against NO_PRICE themselves.
     */
    public boolean hasFirstValue() { return hasBid(); }
    public double getFirstValue() { return m_bid; }
    public boolean hasSecondValue() { return hasAsk(); }
    public double getSecondValue() { return m_ask; }
    public double getThirdValue() { return m_last; }
    public double getFourthValue() { return m_markPrice; }

    /** The last bid and ask ticks with their sizes and exchanges. */
    public jclient.record.TickRecord getTickRecord() { return m_tickRecord; }

    /** The historical volatility of the contract. */
    public jclient.record.HistVolRecord getHistVolRecord() { return m_histVolRecord; }

    /** The contract's values that come as generic ticks (bond factor, mark price, P&L price). */
    public jclient.record.ExtendedData extendedData() { return m_extendedData; }

    // ---- the order's fields, as the last update from the order left them

    /** Takes the order's quantity, prices and time in force. */
    public synchronized void update(SelectionModel order) {
        // Copies four fields as the order holds them, without checks, so zero or negative values
        // are stored as they are until the next update.
        m_quantity = order.getQuantity();
        m_limitPrice = order.getLimitPrice();
        m_auxPrice = order.getAuxPrice();
        m_tif = order.getTif();
    }

    public int getQuantity() { return m_quantity; }
    /**
     * Zero also counts as no quantity: a quantity of 0 gives false, and 100 gives true.
     */
    public boolean hasQuantity() { return isValid(m_quantity) && m_quantity != 0; }
    public double getLimitPrice() { return m_limitPrice; }
    public boolean hasLimitPrice() { return isValid(m_limitPrice); }
    public double getAuxPrice() { return m_auxPrice; }
    public boolean hasAuxPrice() { return isValid(m_auxPrice); }
    public int getTif() { return m_tif; }
    /**
     * The time in force is checked as a size, so it must be 0 or more and not NO_SIZE.
     */
    public boolean hasTif() { return isValid(m_tif); }

    /** True once the details hold a price. */
    public boolean isValid() { return hasBid() || hasAsk() || hasLast(); }
    public boolean hasBid() { return isValid(m_bid); }
    public boolean hasAsk() { return isValid(m_ask); }
    public boolean hasLast() { return isValid(m_last); }
    public boolean hasClose() { return isValid(m_close); }
    public boolean isCloseAvailable() { return hasClose(); }
    /** The last price may be used as a price once it is known. */
    public boolean isLastValid() { return hasLast(); }
    public double bid() { return m_bid; }
    public double ask() { return m_ask; }
    public double last() { return m_last; }
    public double close() { return m_close; }
    public double markPrice() { return m_markPrice; }
    /** The PM price of the contract (the PM data type); NO_PRICE until known. */
    public double pmPrice() { return m_pmPrice; }
    public void setPmPrice(double price) { m_pmPrice = price; }
    /** The last price before adjustments; NO_PRICE until known. */
    public double unadjustedLast() { return m_unadjustedLast; }
    public void setUnadjustedLast(double price) { m_unadjustedLast = price; }
    public double getClose() { return m_close; }
    public void setClose(double close) { m_close = close; }

    /** The prices of these details as a price lookup reads them: the details themselves. */
    public jclient.record.RecordData recordData() { return this; }

    /** Whether bid and ask come in: the details stream market data. */
    public boolean isBidSubscribed() { return m_marketData; }
    public boolean isAskSubscribed() { return m_marketData; }
    public boolean isBidAvailable() { return hasBid(); }
    public boolean isAskAvailable() { return hasAsk(); }
    public boolean isLastAvailable() { return hasLast(); }

    public double getMidPrice() {
        // Example: a bid of 10.00 and an ask of 10.04 give 10.02. If either side is unknown the
        // result is NO_PRICE, so the marker never enters the average.
        return hasBid() && hasAsk() ? (m_bid + m_ask) / 2 : NO_PRICE;
    }

    public boolean hasMarketData() { return m_marketData; }
    public boolean hasSnapshot() { return m_snapshot; }
    /**
     * Example: setStreaming(true, true) makes isSnapshot false but isActive true;
     * setStreaming(false, true) makes both true.
     */
    public boolean isSnapshot() { return m_snapshot && !m_marketData; }
    public boolean isStreaming() { return m_marketData; }
    public boolean isRealTime() { return m_marketData; }
    public boolean isLive() { return m_marketData; }
    public boolean isActive() { return m_marketData || m_snapshot; }
    public boolean isInactive() { return !isActive(); }

    public AnalystRatingData getAnalystRatingData() { return m_analystRatingData; }
    public void setAnalystRatingData(AnalystRatingData data) { m_analystRatingData = data; }

    // ---- updates from the market data feed

    public void setQuote(double bid, int bidSize, double ask, int askSize) {
        // The values are stored as given, with no check, so passing NO_PRICE marks a side unknown
        // again. The timestamp is wall-clock time, and the last update is marked as a quote.
        m_bid = bid;
        m_bidSize = bidSize;
        m_ask = ask;
        m_askSize = askSize;
        m_timestamp = System.currentTimeMillis();
        m_lastWasTrade = false;
    }

    /** A trade: the last price and size, added to the volume and counted on its venue. */
    public void addTrade(double price, int size, boolean primary) {
        // The previous price is overwritten only by a known last price, so price() has a fallback
        // only from the second trade on.
        if (isValid(m_last)) {
            m_previousLast = m_last;
        }
        m_last = price;
        m_lastSize = size;
        // Volume starts at the NO_SIZE marker, so the first trade sets it instead of adding to the
        // marker. For example, trades of 100 and then 50 give 100 and then 150.
        m_volume = isValid(m_volume) ? m_volume + size : size;
        m_tradeCount++;
        if (primary) {
            m_primaryCount++;
        } else {
            m_secondaryCount++;
        }
        m_timestamp = System.currentTimeMillis();
        m_lastWasTrade = true;
    }

    public void setMarkPrice(double markPrice) {
        m_markPrice = markPrice;
    }

    /** The auction's price limits (NO_PRICE for a missing limit). */
    public void setPriceLimits(double lower, double upper) {
        // Both limits are stored as given; the hasLowerPrice and hasUpperPrice checks test each
        // one separately.
        m_lowerPrice = lower;
        m_upperPrice = upper;
    }

    public boolean hasLowerPrice() { return isValid(m_lowerPrice); }
    public double getLowerPrice() { return m_lowerPrice; }
    public boolean hasUpperPrice() { return isValid(m_upperPrice); }
    public double getUpperPrice() { return m_upperPrice; }

    // ---- a price asked for once (an order that needs a price to go out)

    /** Whether a current price (the last trade) is known. */
    public boolean hasPrice() { return hasLast(); }

    /** Whether the price before the last trade is known. */
    public boolean hasPreviousPrice() { return isValid(m_previousLast); }

    /** The current price, or the previous one when no current price is known. */
    public double price() { return hasLast() ? m_last : m_previousLast; }

    /**
     * Hands the callback the price of the kind: at once when it is known, else when it comes in,
     * or tells it that there is none once timeoutMs has passed (a MarketDataObserver does this).
     */
    public void requestPrice(PriceType type, int timeoutMs, PriceCallback callback) {
        // The new observer is not stored here; it receives these details, the kind, the timeout
        // and the callback.
        new MarketDataObserver(this, type, timeoutMs, callback, false);
    }

    public void setStreaming(boolean marketData, boolean snapshot) {
        m_marketData = marketData;
        m_snapshot = snapshot;
    }

    public void release() {
        // Only the flags are cleared; prices and sizes keep their values, so they can still be
        // read while isActive is false.
        m_marketData = false;
        m_snapshot = false;
    }
    /** The price of the details: the last price (a record of an auction gives the auction price). */
    public double getPrice() { return m_last; }
    /** The value of the contract: its last price. */
    public double getValue() { return m_last; }

    /** Bid, ask and last are all known. */
    // guess: "complete" read as a full quote; the market data buttons ask it when no stream is on
    public boolean isComplete() { return isValid(m_bid) && isValid(m_ask) && isValid(m_last); }

    /** A price fixed for the contract (a settlement), NO_PRICE while none. */
    public double getFixedPrice() { return m_fixedPrice; }
    public boolean hasFixedPrice() { return isValid(m_fixedPrice); }
    public void setFixedPrice(double price) { m_fixedPrice = price; }

    /** The value of the current generic (torlerel) tick; NO_PRICE while none came. */
    public double getTorleRelValue() { return m_torleRelValue; }
    public void setTorleRelValue(double value) { m_torleRelValue = value; }

    /** The attributes (flags named by text, such as USESTKMD) the server sent with the details. */
    public boolean hasAttribute(String name) { return m_attributes.contains(name); }
    /**
     * true adds the name and false removes it; the set holds each name once, however often it is
     * added.
     */
    public void setAttribute(String name, boolean on) { if (on) m_attributes.add(name); else m_attributes.remove(name); }

    /** The ratios of the contract, made on first use. */
    public synchronized feature.company.ratios.RatioController getRatios() {
        // Synchronized lazy creation gives one RatioController per details object, built on this
        // contract.
        if (m_ratios == null) {
            m_ratios = new feature.company.ratios.RatioController(m_contract, false);
        }
        return m_ratios;
    }
    /** The contract's details asked for with the preference. */
    public jclient.record.MarketRecord withKeepAlive(jclient.record.KeepAlivePreference preference) {
        // Works like getKeepAliveRecord for any preference; the cache serves CACHE_IS_OK with the
        // AS_IS record.
        return m_contract.getDetailsCache().forPreference(preference);
    }

    private volatile double m_priceBase;

    /** The contract's record of the view: the live one, or for the frozen view the cached one. */
    // guess: the frozen top shows the cached record
    public jclient.record.MarketRecord getRecord(TopView view) {
        // Any view other than FROZEN, including null, gets the live record.
        return view == TopView.FROZEN ? m_contract.getDetailsCache().forPreference(jclient.record.KeepAlivePreference.CACHE_IS_OK) : getRecord();
    }

    /** The volume text of the details; empty for details of no contract. */
    public static String formatVolume(OrderDetails details, String text) {
        // Returns the text unchanged unless the details are empty or the text is null, in which
        // case it returns an empty string.
        return isEmpty(details) || text == null ? "" : text;
    }

    /** The base the chart's values are measured from (0 when none is set). */
    // guess: no price base comes from the server; the chart's settings may set one
    public PriceBase getPriceBase() { return new PriceBase(); }
    /**
     * Every PriceBase reads the field when asked, so one obtained earlier also reports later
     * values; for example, setPriceBase(5) after getPriceBase makes its getValue return 5.
     */
    public void setPriceBase(double value) { m_priceBase = value; }

    public final class PriceBase {
        /**
         * An inner, non-static class that reads the outer details' volatile field on every call.
         */
        public double getValue() { return m_priceBase; }
    }


    /**
     * Starts with a SearchInfo whose field is empty; it is volatile, so a replacement made by
     * setSearchInfo is seen by other threads.
     */
    private volatile SearchInfo m_searchInfo = new SearchInfo("");
    private final TickRule m_tickRule = new TickRule();

    /** What the news searches of the contract look for (the field searched). */
    private volatile boolean m_current = true;

    /** Whether the details are current (not invalidated since they were last resolved). */
    public boolean isCurrent() { return m_current; }

    @Override
    public void invalidate() { m_current = false; }

    /** The details are kept with the contract: they are current again, and the callback hears of the contract. */
    @Override
    public void resolve(trader.common.data.ContractUpdateCallback callback) {
        // The flag is set before the callback runs, so a callback that reads isCurrent sees true;
        // the callback is called on the calling thread.
        m_current = true;
        callback.onContract(m_contract);
    }

    public SearchInfo getSearchInfo() { return m_searchInfo; }
    public void setSearchInfo(SearchInfo info, boolean notify) {
        m_searchInfo = info;
        // With notify false the value is only replaced; with true the sink publishes the change,
        // but the RecordObserver list is not called.
        if (notify) {
            m_sink.publishUpdate(this);
        }
    }

    public static final class SearchInfo {
        private final String m_field;
        public SearchInfo(String field) { m_field = field; }
        public String getField() { return m_field; }
    }

    /** The tick rule of the contract's prices: its minimum tick (the developer simulations change it). */
    public TickRule getTickRule() { return m_tickRule; }

    public static final class TickRule {
        /**
         * The minimum tick starts at 0.01 and is volatile, so a change made on one thread is seen
         * by readers on others.
         */
        private volatile double m_minTick = 0.01;
        public double getMinTick() { return m_minTick; }
        public void setMinTick(double minTick) { m_minTick = minTick; }
    }


    private volatile boolean m_lastWasTrade;
    /**
     * A concurrent key set: setChanged adds or removes one kind, includes tests for it, and
     * nothing here clears it on its own.
     */
    private final java.util.Set<jclient.record.RecordChangeEnum> m_changes = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The last update was a trade (not a quote). */
    public boolean isTrade() { return m_lastWasTrade; }
    /** The last update came while an auction runs. */
    public boolean isAuction() { return isAuctionActive(); }

    /** Whether the last change of the record included the kind (generic ticks, ...). */
    public boolean includes(jclient.record.RecordChangeEnum change) { return m_changes.contains(change); }
    public void setChanged(jclient.record.RecordChangeEnum change, boolean changed) {
        if (changed) m_changes.add(change); else m_changes.remove(change);
    }

    /** The value of the generic tick that came last; Double.MAX_VALUE while none did. */
    public double getTickValue() { return isValid(m_torleRelValue) ? m_torleRelValue : Double.MAX_VALUE; }
    /** The tick value in display units (divided by the price magnifier). */
    // guess: generic tick values come magnified like prices
    public double getScaledValue() { return getTickValue() / getScale(); }

    /** The kinds of data the record carries. */
    public OrderDetails getRecordSet() { return this; }
    /**
     * These aliases return this object or the contract's unit set, so they add no data of their
     * own.
     */
    public OrderDetails getFields() { return this; }
    public java.util.Set<jclient.record.MarketDataUnit> getUnits() { return getDataUnits(); }

}
