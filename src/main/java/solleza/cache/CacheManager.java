/*
 * Holds one cached query and everything tied to it: the query copy and its executor, the answers
 * received, the waiting requests and the endpoint disconnect listeners. startQuery resets the
 * answer state and builds a new executor. Tasks on the worker's processor then fill the entry
 * through the static accessors, which hand out the live collections rather than copies. After
 * finishQuery and setQueryDone, isExpired lets the cache drop the entry once no request waits, and
 * release detaches its executor from the worker's dispatcher.
 */
package solleza.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import jconnection.service.ClientSocket;

import rallero.DisconnectListener;

import solleza.IHmdsDataClient;
import solleza.QueryDispatcher;
import solleza.QueryExecutor;
import solleza.data.HighLowDataItem;
import solleza.update.UpdateContext;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

/**
 * One entry of the query cache: the query sent for a key, what the server has answered so far
 * (chunks, ticker id, live items, errors) and the requests waiting for it. Its state is changed
 * only by tasks on the worker's processor; the static accessors are for those tasks.
 */
public class CacheManager {
    /** Turns on the cache's log of requests; set from the debug flags. */
    public static boolean verbose;

    /**
     * Shared by every entry of every cache and handed out only through clientCounter.
     */
    private static final AtomicInteger s_clientCounter = new AtomicInteger();

    private final CacheWorker m_worker;
    /** How long a finished entry is kept, in ms. */
    private final int m_expiryMs;
    private final List<PendingRequest> m_requests = new ArrayList<>();
    /**
     * A set kept in join order, so a client name that joins twice is listed once.
     */
    private final Set<String> m_servedClients = new LinkedHashSet<>();
    private final List<ResultSet> m_resultSets = new ArrayList<>();
    private final List<HighLowDataItem> m_items = new ArrayList<>();
    /**
     * One listener per endpoint; adding another listener for the same endpoint replaces the first.
     */
    private final Map<ClientSocket, DisconnectListener> m_disconnectListeners = new HashMap<>();
    /**
     * The query as it is sent: either the caller's query or a copy of it with a cache update
     * handler.
     */
    private Query m_query;
    private QueryExecutor m_executor;
    private ClientSocket m_endpoint;
    private ResultSetTickerId m_tickerId;
    private QueryError m_queryError;
    private String m_errorText;
    private boolean m_streamed;
    private boolean m_endOfQuery;
    private boolean m_queryDone;
    /**
     * Set by finishQuery; isExpired counts the expiry time from it.
     */
    private long m_finishTime;
    private String m_label;

    public CacheManager(CacheWorker worker, int expiryMs) {
        m_worker = worker;
        m_expiryMs = expiryMs;
    }

    /** @return the state now, with the names of the clients served so far */
    public PendingResult fullSnapshot() {
        return new PendingResult(this, true, null);
    }

    /** @return the state now */
    PendingResult snapshot() {
        return new PendingResult(this, false, null);
    }

    /**
     * Adds a request to the waiting ones while the query runs; a request for a finished query is
     * served from the returned snapshot alone (LogRequestTask), so it does not keep the entry from
     * expiring.
     *
     * @return the state before the request joined: done when no query runs for the key yet
     */
    PendingResult addRequest(PendingRequest request) {
        // Taken before the request is added, so the returned state never includes it.
        PendingResult before = snapshot();
        // Once the query is done the request is not kept, but its client name is still recorded
        // below.
        if (!m_queryDone) {
            m_requests.add(request);
        }
        m_servedClients.add(request.getName());
        return before;
    }

    /**
     * Starts a new query for the key: what an earlier query left is dropped, live updates of the
     * query come to this entry, and the executor sends it for the cache's own data client.
     */
    void startQuery(Query query) {
        // Waiting requests, served clients, listeners, the endpoint and the label are kept; only
        // the answer of the earlier query is cleared.
        m_resultSets.clear();
        m_items.clear();
        m_tickerId = null;
        m_queryError = null;
        m_errorText = null;
        m_endOfQuery = false;
        m_queryDone = false;
        Query active = query;
        UpdateContext context = query.getUpdateContext();
        // The caller's query is copied before its update context is swapped, so the query the
        // caller holds keeps its own context; the copy's handler routes live updates to this entry
        // with the same contract, count, busy flag and settings.
        if (context != null) {
            active = new Query(query);
            active.setUpdateContext(new CacheUpdateHandler(this, context.getContract(), context.getCount(),
                    context.isBusy(), context.getSettings()));
        }
        m_query = active;
        // Nothing is sent here; a caller takes the executor from getExecutor to send m_query.
        m_executor = new QueryExecutor(QueryDispatcher.DEFAULT, new CacheDataClient(this, null));
    }

    QueryExecutor getExecutor() {
        return m_executor;
    }

    Query getActiveQuery() {
        return m_query;
    }

    /** Notes the live update stream the server opened for the query. */
    void registerTicker(int tickerId, String details) {
        // For example, ticker 7 with details X gives "7 X", and with null details just "7".
        m_label = tickerId + (details != null ? " " + details : "");
    }

    /** Keeps the listener and reports it to the session, which calls it when the endpoint goes. */
    void addDisconnectListener(ClientSocket endpoint, DisconnectListener listener) {
        // A null listener is neither kept nor reported.
        if (listener != null) {
            m_disconnectListeners.put(endpoint, listener);
            m_worker.getReportSink().reportResult(endpoint, listener);
        }
    }

    /**
     * @return true when the query has ended, nobody waits, and the entry has been kept its time
     *         (at once when the cache is switched off)
     */
    boolean isExpired(long now) {
        // For example, with an expiry of 60000 ms and a finish time of 1000, now = 50000 keeps the
        // entry and now = 61000 lets it expire, provided it is done and no request waits.
        return m_queryDone && m_requests.isEmpty()
                && (!m_worker.isCacheEnabled() || now - m_finishTime >= m_expiryMs);
    }

    /** Called once the entry is removed: the executor's handler leaves the dispatcher. */
    void release() {
        // An entry that never started a query has no executor to remove.
        if (m_executor != null) {
            m_worker.getQueryDispatcher().dispatchRemove(m_executor);
        }
        m_disconnectListeners.clear();
    }

    /** Runs the task on the executor of the client it delivers to. */
    static void runForClient(IHmdsDataClient client, Runnable task) {
        // A waiting request gets the task on its own executor; any other client runs it here, on
        // the calling thread.
        if (client instanceof PendingRequest) {
            ((PendingRequest) client).getExecutor().execute(task);
        } else {
            task.run();
        }
    }

    static AtomicInteger clientCounter() {
        return s_clientCounter;
    }

    static CacheWorker workerOf(CacheManager manager) {
        return manager.m_worker;
    }

    /**
     * These accessors return the entry's own collections, so a change made through them changes
     * the entry and must run on the processor like every other change.
     */
    static List<HighLowDataItem> itemsOf(CacheManager manager) {
        return manager.m_items;
    }

    static List<PendingRequest> requestsOf(CacheManager manager) {
        return manager.m_requests;
    }

    static void clearRequests(CacheManager manager) {
        manager.m_requests.clear();
    }

    static Set<String> servedClientsOf(CacheManager manager) {
        return manager.m_servedClients;
    }

    static List<ResultSet> resultSetsOf(CacheManager manager) {
        return manager.m_resultSets;
    }

    static Query queryOf(CacheManager manager) {
        return manager.m_query;
    }

    static ClientSocket endpointOf(CacheManager manager) {
        return manager.m_endpoint;
    }

    static void setEndpoint(CacheManager manager, ClientSocket endpoint) {
        manager.m_endpoint = endpoint;
    }

    static ResultSetTickerId tickerIdOf(CacheManager manager) {
        return manager.m_tickerId;
    }

    static void setTickerId(CacheManager manager, ResultSetTickerId tickerId) {
        manager.m_tickerId = tickerId;
    }

    static QueryError queryErrorOf(CacheManager manager) {
        return manager.m_queryError;
    }

    /** @param streamed true for an error of the query, false for one of its updates */
    static void setQueryError(CacheManager manager, QueryError error, boolean streamed) {
        manager.m_queryError = error;
        manager.m_streamed = streamed;
    }

    static String errorTextOf(CacheManager manager) {
        return manager.m_errorText;
    }

    static void setErrorText(CacheManager manager, String text) {
        manager.m_errorText = text;
    }

    static boolean streamedOf(CacheManager manager) {
        return manager.m_streamed;
    }

    static boolean endOfQueryOf(CacheManager manager) {
        return manager.m_endOfQuery;
    }

    static String labelOf(CacheManager manager) {
        return manager.m_label;
    }

    static void setQueryDone(CacheManager manager, boolean done) {
        manager.m_queryDone = done;
    }

    /** Marks the end of the query's data; the entry's expiry time counts from now. */
    static void finishQuery(CacheManager manager) {
        manager.m_endOfQuery = true;
        // Wall-clock time, compared with the now that isExpired is given.
        manager.m_finishTime = System.currentTimeMillis();
    }
}
