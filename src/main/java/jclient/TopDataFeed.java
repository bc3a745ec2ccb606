/*
 * A static feed that keeps one numbered request per subscription. It sends request and cancel
 * lines to the farm connector and turns tick lines back into updates of the contract's market data
 * and order details. setFarm clears readiness, and sends are dropped until a FARM_LOGON line marks
 * the farm ready and every open request is resent. onMessage hands each tick to the event thread
 * through invokeLater, where apply writes the prices and fires the listeners. The expected order
 * is setFarm, then the logon answer, then ticks.
 */
package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import jfix.SampleData;

/**
 * The top of book of the contracts the session follows, from the market data farm. A contract's
 * first subscriber (Contract2.subscribe) asks the farm for its bid, ask and last; the farm sends a
 * tick line for it until the last subscriber leaves and the request is cancelled. Each tick goes
 * into the contract's market data and live details, whose listeners are told, on the event thread.
 * Requests made while the farm does not serve yet are sent once its logon is answered.
 */
public final class TopDataFeed {

    /** The farm-session user-message subtypes (tag 6040) of a top-of-book request, its cancel and a tick. */
    // guess: no file of the tree names these subtypes; the server stand-in uses the same values
    public static final int REQUEST = 10050, CANCEL = 10051, TICK = 10052;
    /** The request's id (as the farm's queries name theirs) and the contract's id. */
    public static final int REQUEST_ID = 6556, CONID = 6008;
    /** The FIX BidPx, OfferPx, BidSize, OfferSize, LastPx and LastQty tags of a tick. */
    public static final int BID = 132, ASK = 133, BID_SIZE = 134, ASK_SIZE = 135, LAST = 31, LAST_SIZE = 32;
    /** The FIX MDFeedType tag of a tick: the market data type it serves (jccp.MarketDataType name, DELAYED_TOP for delayed data). */
    public static final int DATA_TYPE = 1022;
    /** The subtype of the farm's answer to its logon (StubServer and the farm auth handler). */
    private static final int FARM_LOGON = 112;

    /**
     * Ids start at 1 and only grow, so a cancelled id is never reused and a late tick for it finds
     * no contract.
     */
    private static final AtomicInteger s_ids = new AtomicInteger(1);
    /**
     * Maps each request id to its contract. It is a concurrent map, so the logon resend and
     * unsubscribe can iterate over it while requests are added or removed.
     */
    private static final Map<Integer, Contract2> s_requests = new ConcurrentHashMap<Integer, Contract2>();
    private static volatile jconnection.service.ServiceConnector s_farm;
    /**
     * Volatile, so readiness set in onMessage is seen by callers of send on other threads.
     */
    private static volatile boolean s_ready;

    private TopDataFeed() {
    }

    /** The session's market data farm (ClientLauncher); it serves once its logon is answered. */
    public static void setFarm(jconnection.service.ServiceConnector farm) {
        // Cleared first, so nothing is sent to a new farm before its logon answer arrives.
        s_ready = false;
        s_farm = farm;
    }

    /** Asks the farm for the contract's top of book. */
    static void subscribe(Contract2 contract) {
        int id = s_ids.getAndIncrement();
        // The request is recorded before sending, so a send dropped because the farm is not ready
        // is still found by the logon resend.
        s_requests.put(id, contract);
        send(request(id, contract));
    }

    /** Stops the contract's top of book. */
    static void unsubscribe(Contract2 contract) {
        for (Map.Entry<Integer, Contract2> e : s_requests.entrySet()) {
            // Matches contracts by identity. remove returning non-null means only one caller
            // cancels each id, and a contract subscribed twice has two ids that are both
            // cancelled. The entry is removed even if the cancel line is dropped.
            if (e.getValue() == contract && s_requests.remove(e.getKey()) != null) {
                send("35=U|6040=" + CANCEL + "|" + REQUEST_ID + "=" + e.getKey());
            }
        }
    }

    private static String request(int id, Contract2 contract) {
        // Pipe-separated tag=value pairs: id 7 for conid 1234 gives
        // 35=U|6040=10050|6556=7|6008=1234.
        return "35=U|6040=" + REQUEST + "|" + REQUEST_ID + "=" + id + "|" + CONID + "=" + contract.getConid();
    }

    /** Sends the line to the market data farm once it serves (the requests are sent again at its logon). */
    private static void send(String line) {
        jconnection.service.ServiceConnector farm = s_farm;
        // Lines sent before the farm is set and ready are dropped, not queued; only open requests
        // are recovered, through the logon resend.
        if (farm != null && s_ready) {
            farm.send(line);
        }
    }

    /**
     * Takes a line of the market data farm: a tick goes into its contract's data; the farm's logon
     * answer sends the requests made so far. False for the farm's other lines.
     */
    public static boolean onMessage(jconnection.service.ServiceEvent message) {
        // Returning false leaves lines of other services to other handlers.
        if (message.getServiceType() != jconnection.service.ServiceType.MARKET_DATA) {
            return false;
        }
        SampleData data = new SampleData(message.getMessage());
        String kind = data.getField(6040);
        // The logon answer is not consumed: returning false lets other handlers see it too.
        if (String.valueOf(FARM_LOGON).equals(kind)) {
            s_ready = true;
            for (Map.Entry<Integer, Contract2> e : s_requests.entrySet()) {
                send(request(e.getKey(), e.getValue()));
            }
            return false;
        }
        // The subtype is compared as text, so a line without that field (null) fails both checks
        // and is passed on.
        if (!String.valueOf(TICK).equals(kind)) {
            return false;
        }
        // Integer.valueOf throws NumberFormatException when the request id field is missing or not
        // a number. A tick for an unknown or cancelled id still returns true.
        Contract2 contract = s_requests.get(Integer.valueOf(data.getField(REQUEST_ID)));
        if (contract != null) {
            // The parsed line is captured and read later on the event thread, where the contract's
            // objects are updated.
            SwingUtilities.invokeLater(() -> apply(contract, data));
        }
        return true;
    }

    private static void apply(Contract2 contract, SampleData tick) {
        MarketData market = contract.getMarketData();
        OrderDetails details = contract.orderDetails();
        // A missing tag yields NO_PRICE or NO_SIZE; a tag that is present but malformed throws
        // NumberFormatException.
        double bid = price(tick, BID), ask = price(tick, ASK), last = price(tick, LAST);
        int bidSize = size(tick, BID_SIZE), askSize = size(tick, ASK_SIZE), lastSize = size(tick, LAST_SIZE);
        market.setBid(bid);
        market.setBidSize(bidSize);
        market.setAsk(ask);
        market.setAskSize(askSize);
        rallero.GenericTickRouter.route(contract, tick.getField(rallero.GenericTickRouter.GENERIC_TICKS)); // its generic ticks
        details.setStreaming(true, false);
        // The delayed flag is true only when the tick's data type field equals the DELAYED_TOP
        // name exactly; a missing field counts as not delayed.
        contract.getDetailsCache().forPreference(jclient.record.KeepAlivePreference.AS_IS).setDelayed(jccp.MarketDataType.DELAYED_TOP.name().equals(tick.getField(DATA_TYPE)));
        details.setQuote(bid, bidSize, ask, askSize);
        // Last price and trade are written only when OrderDetails.isValid accepts the last, so a
        // quote-only tick leaves the previous last in place.
        if (OrderDetails.isValid(last)) {
            market.setLast(last);
            market.setLastSize(lastSize);
            details.addTrade(last, lastSize, true);
        }
        // Listeners are fired only after every field is set, so they see the whole tick at once.
        market.fireChanged();
        details.getSink().publishUpdate(details); // the record listeners of the contract (Contract2.addListener)
    }

    private static double price(SampleData tick, int tag) {
        String value = tick.getField(tag);
        return value == null ? MarketData.NO_PRICE : Double.parseDouble(value);
    }

    private static int size(SampleData tick, int tag) {
        String value = tick.getField(tag);
        return value == null ? MarketData.NO_SIZE : Integer.parseInt(value);
    }
}
