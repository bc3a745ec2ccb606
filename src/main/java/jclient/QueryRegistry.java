/*
 * Keeps two maps of running-query handlers, one keyed by query id and one by the handler number a
 * request carries, so an answer can reach its handler while the query runs. Both maps are
 * ConcurrentHashMaps, so puts, reads and removals need no outside locking. Only the query-id map
 * is read, through get; the number map is added to and removed from here. remove clears a query
 * from both maps at once, matching number-keyed entries by handler name.
 */
package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import solleza.QueryHandler;

/**
 * The handlers of the session's historical-data queries, kept while their queries run: a handler
 * is registered before its query is sent, by query id (solleza.QueryDispatcherImpl) or by the
 * number its requests carry (a gap fill: solleza.update.GapFillManager), and unregistered when its
 * query ends. The answers of the historical-data farm go to the handler registered for them
 * (rallero.HmdsRouter).
 */
public class QueryRegistry {

    /**
     * Handlers by query id; this is the map get looks in.
     */
    private final Map<String, QueryHandler> m_handlers = new ConcurrentHashMap<String, QueryHandler>();
    /**
     * Handlers by the number their requests carry; remove clears these by comparing each handler's
     * name with the query id.
     */
    private final Map<Integer, QueryHandler> m_handlersById = new ConcurrentHashMap<Integer, QueryHandler>();

    public void register(String queryId, QueryHandler handler) {
        m_handlers.put(queryId, handler);
    }

    public void unregister(String queryId) {
        m_handlers.remove(queryId);
    }

    /**
     * Forgets the handler of the query: the one registered under the query id, and those
     * registered by number whose name is the query id (a gap fill registers by number and is
     * removed by name when it ends).
     */
    public void remove(String queryId) {
        unregister(queryId);
        // Scans every number-keyed handler, so one query id drops all handlers that share that
        // name, e.g. two handlers both named q1 are both removed; a handler whose name is null
        // never matches.
        m_handlersById.values().removeIf(handler -> queryId.equals(handler.getName()));
    }

    /** The handler registered under the query id (the farm's answers go to it), else null. */
    public QueryHandler get(String queryId) {
        return queryId == null ? null : m_handlers.get(queryId);
    }

    /** Registers a handler under the number its requests carry (RequestInfo.getHandlerId()). */
    public void register(int handlerId, QueryHandler handler) {
        m_handlersById.put(Integer.valueOf(handlerId), handler);
    }

    public void unregister(int handlerId) {
        m_handlersById.remove(Integer.valueOf(handlerId));
    }
}
