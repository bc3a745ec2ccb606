/*
 * Wraps one client waiting on a cached query. It pairs the client's handler with the query the
 * client sent. Each data callback from the cache goes to a matching handler method, and the name,
 * delayed state and executor are read from the handler. A RequestInfo built from both handler and
 * query identifies the client's answers.
 */
package solleza.cache;

import java.util.concurrent.Executor;

import rallero.RoutingFactory;

import solleza.IHmdsDataClient;
import solleza.QueryHandler;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.RequestInfo;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

/**
 * One client waiting for the data of a cached query: its handler and the query it sent. As a
 * data client it passes everything the cache delivers on to the handler.
 */
final class PendingRequest implements IHmdsDataClient {
    private final QueryHandler m_handler;
    private final Query m_query;

    PendingRequest(QueryHandler handler, Query query) {
        m_handler = handler;
        m_query = query;
    }

    /** @return the query the client sent, which also carries its routing and update context */
    Query getHandler() {
        return m_query;
    }

    /** @return the client as the cache delivers to it */
    IHmdsDataClient getListener() {
        // The request is its own listener, so deliveries reach the callbacks below, which forward
        // them to the handler.
        return this;
    }

    /** @return the handler's routing factory, or null for a handler that routes nothing */
    RoutingFactory getRoutingFactory() {
        return m_handler instanceof RoutingFactory ? (RoutingFactory) m_handler : null;
    }

    /** @return the info answers to this client are matched by */
    RequestInfo getRequestInfo() {
        // A new RequestInfo is built on every call from the handler's current query id and request
        // id and the query's description. Any change in those ids shows up in the next answer.
        return new RequestInfo(m_handler.getQueryId(), m_query.getDescription(), m_handler.getRequestId());
    }

    /** @return the executor the handler's callbacks run on */
    Executor getExecutor() {
        return m_handler.getExecutor();
    }

    @Override
    public DelayedState getDelayedState() {
        return m_handler.getDelayedState();
    }

    @Override
    public String getName() {
        // The name is the handler's query id, the same value that begins the request info.
        return m_handler.getQueryId();
    }

    @Override
    public int getPriority() {
        // Every pending request reports the same fixed priority of zero.
        return 0;
    }

    @Override
    public void onError(String request, QueryError error, String text) {
        // Errors without request info go to the handler's query-key error callback, with the
        // request string passed unchanged.
        m_handler.onQueryKeyError(request, error, text);
    }

    @Override
    public void onResultSet(RequestInfo request, ResultSet resultSet) {
        m_handler.onResultSet(request, resultSet);
    }

    @Override
    public void onQueryError(RequestInfo request, QueryError error) {
        m_handler.onQueryError(request, error);
    }

    @Override
    public void onTickerId(RequestInfo request, ResultSetTickerId tickerId) {
        m_handler.onTickerId(request, tickerId);
    }

    @Override
    public void onUpdateError(RequestInfo request, QueryError error) {
        // Update errors go to a different handler method than query errors. They arrive at
        // onQueryFailure, not onQueryError.
        m_handler.onQueryFailure(request, error);
    }

    @Override
    public String toString() {
        // The text joins the handler's query id and the query's description, separated by a space.
        return getName() + " " + m_query.getDescription();
    }
}
