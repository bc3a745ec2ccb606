package solleza;

import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.QueryId;

public interface QueryDispatcher {

    /**
     * The default dispatcher routes everything through the ClientApp singleton.
     */
    static final QueryDispatcher DEFAULT = new QueryDispatcherImpl();

    /** Sends nothing; for users that route their queries elsewhere. */
    static final QueryDispatcher NO_OP_DISPATCHER = new NoOpQueryDispatcher();

    void dispatchQuery(QueryHandler query, Query HMDSQuery);

    void dispatchCancel(CancelQuery qc);

    void dispatchRemove(QueryHandler query);

    /** Sends a query the dispatcher made itself (a step of an adjusted query) as it is. */
    void send(Query query);

    /** Sends the cancel of a query the dispatcher made itself. */
    default void sendCancel(CancelQuery cancel) {
        dispatchCancel(cancel);
    }

    /** What a dispatcher keeps of the queries it adjusts (AdjustmentProcessor), one set per dispatcher. */
    final class Adjustments {
        /** The queries waiting for their adjustment history, by id. */
        final java.util.Map<String, Query> pending = new java.util.concurrent.ConcurrentHashMap<>();
        /** The chains of queries being sent, one per adjusted query. */
        final java.util.Set<Object> processors = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** The answers that more answers of the same chain follow. */
        final java.util.Set<QueryId> continued = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** Whether the last adjustment history request failed. */
        volatile boolean failed;
    }

    java.util.Map<QueryDispatcher, Adjustments> ADJUSTMENTS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private static Adjustments adjustments(QueryDispatcher dispatcher) {
        return ADJUSTMENTS.computeIfAbsent(dispatcher, d -> new Adjustments());
    }

    static void setAdjustmentFailed(QueryDispatcher dispatcher, boolean failed) {
        adjustments(dispatcher).failed = failed;
    }

    static java.util.Map<String, Query> getPendingRequests(QueryDispatcher dispatcher) {
        return adjustments(dispatcher).pending;
    }

    static java.util.Set<Object> getProcessors(QueryDispatcher dispatcher) {
        return adjustments(dispatcher).processors;
    }

    /** Notes that more answers of the chain follow the answer of the id. */
    static void markContinued(QueryDispatcher dispatcher, QueryId id) {
        adjustments(dispatcher).continued.add(id);
    }
}
