/*
 * Keeps the state of one exchange's depth book: its contract, its exchange label, the SMART,
 * active, full and initialized flags, which data types were requested and granted, and the client
 * subscription. setSmart must come before init, because init reads the flag once to pick the label
 * text and later calls do nothing. Every change to the data status or to the shown flag ends in
 * refreshIcon, which queues a MarketDataIconUpdater on the event thread. The package-level static
 * readers expose the full flag, the status and the label. subscribe stores the Subscription whose
 * destroy ends that subscription.
 */
package trader.common;

import javax.swing.JLabel;

import jccp.MarketDataType;

import jclient.Contract2;
import jclient.ExchangeConid;
import jclient.Logger;

/**
 * The depth book of one contract on one exchange, as the exchange selector of a depth window
 * lists it: a label naming the exchange, which shows the missing-data icon while its data is
 * requested but not granted. A book is active while it is shown; a full book gives the whole depth
 * of the exchange, an active book that is not full only its top. One book stands for SMART.
 */
public class MarketDataLabel {
    /**
     * Not final, because setContract can change it; a contract that Contract2.isEmpty reports
     * empty makes getKey use conid 0, makes matches return false and makes subscribe do nothing.
     */
    private Contract2 contract;
    private final String exchange;
    private final JLabel label;
    private final MarketDataStatus status = new MarketDataStatus();
    private boolean smart;
    private boolean active;
    private boolean full;
    private boolean initialized;
    /**
     * Starts true; each change through setMarketDataShown queues an icon refresh.
     */
    private boolean marketDataShown = true;
    private Subscription subscription;

    public MarketDataLabel(Contract2 contract, String exchange) {
        this.contract = contract;
        this.exchange = exchange;
        // Until init runs, the label shows the exchange name, or no text when the exchange is
        // null.
        this.label = new JLabel(exchange == null ? "" : exchange);
    }

    public Contract2 getContract() { return this.contract; }

    public void setContract(Contract2 contract) { this.contract = contract; }

    public String getExchange() { return this.exchange; }

    /** The key of the book: the contract's conid on the book's exchange. */
    public ExchangeConid getKey() {
        // An empty contract gives conid 0 instead of its own conid.
        return new ExchangeConid(Contract2.isEmpty(this.contract) ? 0 : this.contract.getConid(), this.exchange);
    }

    public boolean isSmart() { return this.smart; }

    public void setSmart(boolean smart) { this.smart = smart; }

    /** Starts the book once its SMART flag is set: shown, labelled SMART when it stands for it. */
    public void init() {
        // The guard makes init run only once, so a SMART flag changed afterwards does not alter
        // active or the label text.
        if (this.initialized)
            return;
        this.initialized = true;
        this.active = true;
        this.label.setText(this.smart ? "SMART" : this.exchange);
        refreshIcon();
    }

    public boolean isActive() { return this.active; }

    public void setActive(boolean active) { this.active = active; }

    /** Whether the exchange gives its whole depth, not only its top (set by what learns it). */
    public boolean isFull() { return this.full; }

    public void setFull(boolean full) { this.full = full; }

    /** Whether the book shows only the top of the exchange's book. */
    public boolean isTop() { return this.active && !this.full; }

    /** Whether the book is the contract's on the same exchange. */
    public boolean matches(Contract2 other) {
        // Both contracts must be non-empty, have equal conids and the same exchange; for example
        // conid 5 on ARCA matches another conid 5 on ARCA but not conid 5 on ISLAND, and a null
        // exchange never matches.
        return !Contract2.isEmpty(other) && !Contract2.isEmpty(this.contract)
                && other.getConid() == this.contract.getConid() && this.exchange != null
                && this.exchange.equals(other.getExchange());
    }

    /** Subscribes the client (named by its logger) to the contract's data; getSubscription() ends it. */
    public void subscribe(Logger client) {
        // With an empty contract nothing is subscribed and getSubscription keeps its earlier
        // value.
        if (Contract2.isEmpty(this.contract))
            return;
        this.contract.subscribe(client);
        // A second call replaces the stored Subscription, so destroy stays reachable only for the
        // latest client.
        this.subscription = new Subscription(this.contract, client);
    }

    /** The subscription made by subscribe; null before. */
    public Subscription getSubscription() { return this.subscription; }

    public boolean isMarketDataShown() { return this.marketDataShown; }

    public void setMarketDataShown(boolean shown) {
        this.marketDataShown = shown;
        refreshIcon();
    }

    /** Notes that the data of the type was requested for the book, and whether it was granted. */
    public void setDataStatus(MarketDataType type, boolean requested, boolean granted) {
        // The status updates under its own lock before the icon refresh is queued.
        this.status.set(type, requested, granted);
        refreshIcon();
    }

    public JLabel getLabel() { return this.label; }

    /** Shows or clears the missing-data icon, on the event thread. */
    public void refreshIcon() {
        // Because of invokeLater, the icon work always runs later on the event thread, whichever
        // thread calls this.
        javax.swing.SwingUtilities.invokeLater(new MarketDataIconUpdater(this));
    }

    static boolean isDeepBook(MarketDataLabel book) { return book.full; }

    static MarketDataStatus getStatus(MarketDataLabel book) { return book.status; }

    static JLabel getLabel(MarketDataLabel book) { return book.label; }

    @Override
    public String toString() {
        // Gives text such as "ARCA (SMART) active full"; flags that are false add nothing.
        return this.exchange + (this.smart ? " (SMART)" : "") + (this.active ? " active" : "") + (this.full ? " full" : "");
    }

    /** Which market data a book asked for and was granted. */
    public static final class MarketDataStatus {
        /**
         * Both sets are EnumSets guarded by this object's monitor, so a writer thread and reader
         * threads see the sets change together.
         */
        private final java.util.Set<MarketDataType> requested = java.util.EnumSet.noneOf(MarketDataType.class);
        private final java.util.Set<MarketDataType> granted = java.util.EnumSet.noneOf(MarketDataType.class);

        synchronized void set(MarketDataType type, boolean isRequested, boolean isGranted) {
            // The two flags are stored separately, so a type can be recorded as granted without
            // being recorded as requested.
            if (isRequested) this.requested.add(type); else this.requested.remove(type);
            if (isGranted) this.granted.add(type); else this.granted.remove(type);
        }

        public synchronized boolean isRequested(MarketDataType type) { return this.requested.contains(type); }

        public synchronized boolean isGranted(MarketDataType type) { return this.granted.contains(type); }
    }

    /** A client's subscription to the contract of a book; destroy() ends it. */
    public static final class Subscription {
        private final Contract2 contract;
        private final Logger client;

        Subscription(Contract2 contract, Logger client) {
            this.contract = contract;
            this.client = client;
        }

        /**
         * Unsubscribes the same client that subscribe passed to the contract.
         */
        public void destroy() { this.contract.unsubscribe(this.client); }
    }
}
