/*
 * Holds one contract's latest top-of-book and lending figures in volatile fields. Setters
 * overwrite these fields without telling anyone; a caller sets the values it has and then calls
 * fireChanged. fireChanged passes this object first to every listener in the order they were
 * added, then to the subscribed handlers, highest priority first. Most other methods delegate to
 * the contract: its details cache per keep-alive preference, its price record, its option model
 * and its subscription tags. Missing prices and sizes are the MAX_VALUE sentinels. isSubscribed
 * counts the contract's own subscription, the listeners, the handlers and any open charts.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.record.MarketEventListener;

/**
 * The top of book of one contract: bid, ask and last with their sizes, and the securities-lending
 * figures (borrow and loan fee and size). Setters store a value; fireChanged tells the listeners,
 * which receive this object as the change.
 */
public class MarketData implements MarketEvent {

    /**
     * Sentinel for a price not yet known. Every price field starts at it, and getMarketPrice and
     * hasReferencePrice compare against it directly, so a real price of Double.MAX_VALUE would
     * read as missing.
     */
    public static final double NO_PRICE = Double.MAX_VALUE;
    /**
     * Sentinel for a size not yet known; every size field starts at it.
     */
    public static final int NO_SIZE = Integer.MAX_VALUE;

    private final Contract2 m_contract;
    /**
     * Copy-on-write, so fireChanged can iterate without a lock while listeners are added or
     * removed on other threads.
     */
    private final List<MarketEventListener> m_listeners = new CopyOnWriteArrayList<MarketEventListener>();
    /**
     * Kept in step by index with m_handlerPriorities and sorted by descending priority. Both lists
     * change only under this object's lock, in subscribe and unsubscribe.
     */
    private final java.util.List<jclient.record.EventHandler> m_handlers = new java.util.ArrayList<jclient.record.EventHandler>();
    /**
     * Holds, at each index, the priority of the handler at the same index in m_handlers. subscribe
     * relies on this list staying in descending order to find its insert point.
     */
    private final java.util.List<Integer> m_handlerPriorities = new java.util.ArrayList<Integer>();
    /**
     * Volatile, so each reader sees a setter's latest value. A bid and an ask read one after the
     * other may still come from different updates.
     */
    private volatile double m_bid = NO_PRICE;
    private volatile double m_ask = NO_PRICE;
    private volatile double m_last = NO_PRICE;
    private volatile int m_bidSize = NO_SIZE;
    private volatile int m_askSize = NO_SIZE;
    private volatile int m_lastSize = NO_SIZE;
    private volatile double m_borrowFee = NO_PRICE;
    private volatile int m_borrowSize = NO_SIZE;
    private volatile double m_loanFee = NO_PRICE;
    private volatile int m_loanSize = NO_SIZE;
    private final jclient.record.DmmData m_dmmData = new jclient.record.DmmData();

    public MarketData(Contract2 contract) {
        // The contract passes through Contract2.orEmpty before it is kept, and every
        // contract-based method below uses the kept value.
        m_contract = Contract2.orEmpty(contract);
    }

    /** The prices of the contract as a window shows them, for the view (live or frozen) and keep-alive preference. */
    public feature.market.Display getDisplay(TopView view, jclient.record.KeepAlivePreference preference) {
        return new feature.market.NormalDisplay(m_contract, view, preference);
    }

    /** The sizes of the contract as a window shows them, for the view and keep-alive preference. */
    public feature.market.SizeDisplay getSizeDisplay(TopView view, jclient.record.KeepAlivePreference preference) {
        return new feature.market.NormalSizeDisplay(m_contract, view, preference);
    }

    /** The contract's quote as it stands now (its details' prices and sizes). */
    public jclient.record.QuoteData lastQuote() {
        // Reads the contract's details, not this object's fields, so values set here through
        // setBid and the like do not appear in this quote.
        OrderDetails d = m_contract.getDetails();
        return new jclient.record.QuoteData(d.getBid(), d.getBidSide(), d.getAsk(), d.getAskSide(), d.getLast(),
                d.tradeSize(), d.getMarkPrice(), d.getVolume(), d.tradeVolume());
    }

    private final CttQuote m_cttQuote = new CttQuote();

    /** The contract's customer-trade quote (the CTT columns). */
    public CttQuote getCttQuote() { return m_cttQuote; }

    private final Indicative m_indicative = new Indicative();

    /** The indicative stock loan rate and quantity of the contract (the SLB columns). */
    public Indicative indicative() { return m_indicative; }

    /** The value of the contract's generic tick, as its details keep it (NaN when there are no details). */
    public double getTorleRelValue() {
        OrderDetails details = m_contract.getDetails();
        return details == null ? Double.NaN : details.getTorleRelValue();
    }

    /** An indicative stock loan quote: the rate and the quantity available. */
    public static final class Indicative {
        private double m_rate;
        private int m_quantity;

        public double getRate() { return m_rate; }
        public void setRate(double rate) { m_rate = rate; }
        public int getQuantity() { return m_quantity; }
        public void setQuantity(int quantity) { m_quantity = quantity; }
    }

    @Override
    public Contract2 getContract() {
        return m_contract;
    }

    public double getBid() { return m_bid; }
    public void setBid(double bid) { m_bid = bid; }
    public double getAsk() { return m_ask; }
    public void setAsk(double ask) { m_ask = ask; }
    public double getLast() { return m_last; }
    public void setLast(double last) { m_last = last; }
    public double getLastPrice() { return m_last; }
    public int getBidSize() { return m_bidSize; }
    public void setBidSize(int size) { m_bidSize = size; }
    public int getAskSize() { return m_askSize; }
    public void setAskSize(int size) { m_askSize = size; }
    public int getLastSize() { return m_lastSize; }
    public void setLastSize(int size) { m_lastSize = size; }

    public double getBorrowFee() { return m_borrowFee; }
    public void setBorrowFee(double fee) { m_borrowFee = fee; }
    public int getBorrowSize() { return m_borrowSize; }
    public void setBorrowSize(int size) { m_borrowSize = size; }
    public double getLoanFee() { return m_loanFee; }
    public void setLoanFee(double fee) { m_loanFee = fee; }
    public int getLoanSize() { return m_loanSize; }
    public void setLoanSize(int size) { m_loanSize = size; }

    /** The designated market maker's data of the contract: guideline and violations. */
    public jclient.record.DmmData getDmmData() { return m_dmmData; }

    /** The middle of bid and ask, NO_PRICE while either is missing. */
    public double getMidPrice() {
        // Example: bid 10.00 and ask 10.50 give (10.00 + 10.50) / 2 = 10.25.
        return OrderDetails.isValid(m_bid) && OrderDetails.isValid(m_ask) ? (m_bid + m_ask) / 2 : NO_PRICE;
    }

    public double getMidpoint() {
        return getMidPrice();
    }

    /** The price the contract trades at: the midpoint, or the last price while bid or ask is missing. */
    public double getMarketPrice() {
        double mid = getMidPrice();
        // Example: a bid with no ask makes the mid NO_PRICE, so the last price, say 10.20, is
        // returned. With no last either, the result is still NO_PRICE, since m_last starts there.
        return mid != NO_PRICE ? mid : m_last;
    }

    /** The contract's market details for the keep-alive preference (one set per preference). */
    public jclient.record.MarketRecord forPreference(jclient.record.KeepAlivePreference preference) {
        // Every preference-taking accessor below funnels here, so for one preference they all
        // return the same record from the contract's details cache.
        return getContract().getDetailsCache().forPreference(preference);
    }

    public OrderDetails details(jclient.record.KeepAlivePreference preference) {
        return forPreference(preference);
    }

    public OrderDetails getData(jclient.record.KeepAlivePreference preference) {
        return getDetails(preference);
    }

    public OrderDetails getDetails(jclient.record.KeepAlivePreference preference) {
        return forPreference(preference);
    }

    /** The contract's market details for the keep-alive preference: the same as {@link #details}. */
    public OrderDetails getRecord(jclient.record.KeepAlivePreference preference) {
        return forPreference(preference);
    }

    /** The contract's market details for the keep-alive preference: the same as {@link #details}. */
    public jclient.record.MarketRecord getQuote(jclient.record.KeepAlivePreference preference) {
        return forPreference(preference);
    }

    /** The contract's quote as it is now. */
    public jclient.record.MarketRecord getQuote() {
        // Uses the AS_IS preference, so callers without a preference get the same record as
        // getQuote(AS_IS).
        return forPreference(jclient.record.KeepAlivePreference.AS_IS);
    }

    private final java.util.List<jclient.record.RecordList<MarketEvent>> m_recordLists = new java.util.concurrent.CopyOnWriteArrayList<jclient.record.RecordList<MarketEvent>>();

    /** The views whose records (the contract's market events) come from this market data. */
    public void attach(jclient.record.RecordList<MarketEvent> list) {
        // Null and repeat attachments are ignored, so each list is held at most once.
        if (list != null && !m_recordLists.contains(list)) {
            m_recordLists.add(list);
        }
    }

    public void detach(jclient.record.RecordList<MarketEvent> list) {
        m_recordLists.remove(list);
    }

    /** The price the depth views measure the book against: the last price. */
    // guess: no file names the reference; the last trade price, NO_PRICE while there is none
    public double getReferencePrice() {
        return m_last;
    }

    public boolean hasReferencePrice() {
        // Both the NO_PRICE sentinel and NaN count as having no reference.
        return m_last != NO_PRICE && !Double.isNaN(m_last);
    }

    /** The time of the last trade (ms); 0 when not known. */
    public long getLastTradeTime() {
        return getPriceRecord().getLastTime();
    }

    /** Whether the contract's price record holds a last or a close price. */
    public boolean hasPriceRecord() {
        jclient.record.PriceRecord record = getPriceRecord();
        // True when either the last price differs from the sentinel or the record reports a close;
        // the price record, not m_last, is consulted.
        return record.getLastPrice() != NO_PRICE || record.hasClosePrice();
    }

    public jclient.record.PriceRecord getPriceRecord() {
        return getContract().priceRecord();
    }

    /** Hands the callback the price of the kind, or tells it there is none after timeoutMs. */
    public void requestPrice(PriceType type, int timeoutMs, PriceCallback callback) {
        getContract().orderDetails().requestPrice(type, timeoutMs, callback);
    }

    /** Asks for the price of the kind, then runs the task once it came (or after timeoutMs without one). */
    public void request(PriceType type, int timeoutMs, final Runnable then) {
        // Both outcomes run the same task, so the task cannot tell whether a price arrived and
        // must read what it needs itself.
        requestPrice(type, timeoutMs, new PriceCallback() {
            @Override public void onPrice(double price) { then.run(); }
            @Override public void onNoPrice() { then.run(); }
        });
    }

    /** True once any price is known. */
    public boolean isValid() {
        // Any one of bid, ask or last is enough; sizes and lending figures play no part.
        return OrderDetails.isValid(m_bid) || OrderDetails.isValid(m_ask) || OrderDetails.isValid(m_last);
    }

    /** Whether this market data is followed: a client subscribed to the contract, or a listener or handler here. */
    public synchronized boolean isSubscribed() {
        // The lock makes the handler check agree with subscribe and unsubscribe. hasCharts also
        // drops closed charts as a side effect of this call.
        return m_contract.isSubscribed() || !m_listeners.isEmpty() || !m_handlers.isEmpty() || m_chartSupport.hasCharts();
    }

    private final ChartSupport m_chartSupport = new ChartSupport();

    /** The model delta of the contract (its option model's) as a quote. */
    // guess: the option model keeps one delta, whatever the keep-alive preference
    public DeltaQuote getDeltaQuote(jclient.record.KeepAlivePreference preference) {
        // A null option model gives NO_PRICE, which DeltaQuote.getText then shows as blank.
        return new DeltaQuote(m_contract.optionModel() == null ? NO_PRICE : m_contract.optionModel().delta());
    }

    public static final class DeltaQuote {
        /** The decimals shown when the caller sets no limit. */
        private static final int DEFAULT_DECIMALS = 3;
        private final double m_delta;

        public DeltaQuote(double delta) { m_delta = delta; }

        public double getDelta() { return m_delta; }

        /** The delta with at most the decimals (Integer.MAX_VALUE: the default); blank while unknown. */
        public String getText(TopView view, int decimals) {
            // Both the sentinel and NaN give blank text rather than a number.
            if (m_delta == NO_PRICE || Double.isNaN(m_delta)) {
                return "";
            }
            // A new format is made on each call and follows the default locale's grouping and
            // decimal sign. Example: 0.45678 with the default limit of 3 rounds to 0.457 in an
            // English locale.
            java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance();
            format.setMaximumFractionDigits(decimals == Integer.MAX_VALUE ? DEFAULT_DECIMALS : decimals);
            return format.format(m_delta);
        }
    }

    /** The charts drawing this contract's live data. */
    public ChartSupport getChartSupport() { return m_chartSupport; }

    // guess: an attached chart keeps the market data followed (isSubscribed) until it closes
    public static final class ChartSupport {
        private final List<solleza.ChartContext> m_charts = new java.util.concurrent.CopyOnWriteArrayList<solleza.ChartContext>();

        /** The chart (its contract's data ready) draws from this market data until it closes. */
        public void attach(solleza.ChartContext chart) {
            // Closed charts are pruned before adding so they do not pile up, and a chart attached
            // twice is kept once.
            m_charts.removeIf(solleza.ChartContext::isClosed);
            if (!m_charts.contains(chart)) {
                m_charts.add(chart);
            }
        }

        public void detach(solleza.ChartContext chart) { m_charts.remove(chart); }

        /** Whether an open chart is attached. */
        public boolean hasCharts() {
            // Pruning here lets a chart that closed stop counting without a detach call.
            m_charts.removeIf(solleza.ChartContext::isClosed);
            return !m_charts.isEmpty();
        }
    }

    public void addListener(MarketEventListener listener) {
        // Duplicates are skipped, so a listener hears each fireChanged only once.
        if (!m_listeners.contains(listener)) {
            m_listeners.add(listener);
        }
    }

    public void removeListener(MarketEventListener listener) {
        m_listeners.remove(listener);
    }

    /**
     * Hands the handler every change of this market data as an event; handlers of a higher
     * priority hear it first.
     */
    public synchronized void subscribe(jclient.record.EventHandler handler, int priority) {
        // Removing the handler first lets a repeat subscribe change its priority without leaving
        // two entries.
        unsubscribe(handler);
        int index = 0;
        // Steps past every entry of equal or higher priority, so among equal priorities earlier
        // subscribers stay ahead. Example: with priorities [5,3,3], a new 3 goes to index 3 and a
        // new 4 to index 1.
        while (index < m_handlerPriorities.size() && m_handlerPriorities.get(index) >= priority) {
            index++;
        }
        m_handlers.add(index, handler);
        m_handlerPriorities.add(index, priority);
    }

    public synchronized void unsubscribe(jclient.record.EventHandler handler) {
        int index = m_handlers.indexOf(handler);
        if (index >= 0) {
            m_handlers.remove(index);
            m_handlerPriorities.remove(index);
        }
    }

    /** Tells every listener and every subscribed handler that the values changed. */
    public void fireChanged() {
        // Listeners are told first, without a lock, which the copy-on-write list allows.
        for (MarketEventListener listener : m_listeners) {
            listener.onChange(this);
        }
        jclient.record.EventHandler[] handlers;
        // Handlers are copied under the lock and called outside it. A handler may therefore
        // subscribe or unsubscribe during its own call without disturbing this loop; such a change
        // takes effect from the next fire.
        synchronized (this) {
            handlers = m_handlers.toArray(new jclient.record.EventHandler[0]);
        }
        for (jclient.record.EventHandler handler : handlers) {
            handler.onEvent(this);
        }
    }

    /** The tag the contract's data of the type and quote comes under (a new one when none yet). */
    public RequestTag subscriptionFor(jccp.MarketDataType type, rallero.TopQuote quote) {
        return m_contract.subscriptionTag(type, quote);
    }

    /** The contract's details as they are now; the listener hears their later changes. */
    public jclient.record.MarketRecord getSnapshot(jclient.record.RecordListener listener) {
        jclient.record.MarketRecord details = m_contract.getRecord();
        // The listener is registered, with 0, before the record is returned, so no change after
        // the snapshot is missed. Calling again passes the same listener to addRecordListener
        // again.
        details.addRecordListener(listener, 0);
        return details;
    }

    /** The price the contract's labels show: the last trade's, else the close. */
    public PriceField getPriceField() {
        return new PriceField();
    }

    public final class PriceField {
        /** The price as text; empty while neither is known. */
        public String getDisplayText() {
            OrderDetails record = m_contract.getRecord();
            // The last price wins whenever the record has one; otherwise the close is taken.
            double price = record.hasLast() ? record.getLast() : record.getClose();
            // If the chosen price is not valid, the text is empty rather than a formatted
            // sentinel.
            return OrderDetails.isValid(price) ? PriceFormats.DEFAULT.format(price) : "";
        }
    }
}
