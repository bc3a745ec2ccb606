package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import obtator.jutils.thread.TaskQueue;

import solleza.QueryHandler;
import solleza.xml.QueryResultSimulation;
import solleza.xml.RequestInfo;
import solleza.xml.ResultSet;

/**
 * The handlers of the session's historical-data queries: a handler is registered before its query
 * is sent, by query id (solleza.QueryDispatcherImpl) or by the number of its requests (a gap fill:
 * solleza.update.GapFillManager), and the result sets that come back for the query are handed to
 * it (deliver) until it is unregistered.
 */
public class QueryRegistry {

    private final Map<String, QueryHandler> m_handlers = new ConcurrentHashMap<String, QueryHandler>();
    private final Map<Integer, QueryHandler> m_handlersById = new ConcurrentHashMap<Integer, QueryHandler>();

    public void register(String queryId, QueryHandler handler) {
        m_handlers.put(queryId, handler);
    }

    public void unregister(String queryId) {
        m_handlers.remove(queryId);
    }

    public void remove(String queryId) {
        unregister(queryId);
    }

    /** The handler registered under the query id, or null. */
    public QueryHandler find(String queryId) {
        return m_handlers.get(queryId);
    }

    /** Registers a handler under the number its requests carry (RequestInfo.getHandlerId()). */
    public void register(int handlerId, QueryHandler handler) {
        m_handlersById.put(Integer.valueOf(handlerId), handler);
    }

    public void unregister(int handlerId) {
        m_handlersById.remove(Integer.valueOf(handlerId));
    }

    /** The handler the request's answers go to: the one registered under its query id, else under its handler id. */
    public QueryHandler find(RequestInfo request) {
        QueryHandler handler = request.getQueryId() != null ? m_handlers.get(request.getQueryId()) : null;
        return handler != null ? handler : m_handlersById.get(Integer.valueOf(request.getHandlerId()));
    }

    /**
     * Hands a result set of the query to its handler; false when no handler is registered for the
     * request. The developer simulations armed in QueryResultSimulation apply first: a lost
     * result set is dropped, a delayed one is handed over that many milliseconds later (on the
     * event thread), a split one is handed over in two parts (the first half of its events as a
     * result set of its own, not complete and without step or ticker id, then the rest).
     */
    public boolean deliver(RequestInfo request, ResultSet resultSet) {
        QueryHandler handler = find(request);
        if (handler == null) {
            return false;
        }
        if (QueryResultSimulation.takeLoss()) {
            return true;
        }
        long delay = QueryResultSimulation.takeDelay();
        boolean split = QueryResultSimulation.takeSplit();
        Runnable delivery = () -> {
            if (split && resultSet.getEvents().size() > 1) {
                ResultSet first = new ResultSet();
                first.setRequestId(resultSet.getRequestId());
                int half = resultSet.getEvents().size() / 2;
                first.getEvents().addAll(resultSet.getEvents().subList(0, half));
                resultSet.getEvents().subList(0, half).clear();
                handler.onResultSet(request, first);
            }
            handler.onResultSet(request, resultSet);
        };
        if (delay > 0) {
            TaskQueue.schedule((int) Math.min(delay, Integer.MAX_VALUE), delivery);
        } else {
            delivery.run();
        }
        return true;
    }
}
