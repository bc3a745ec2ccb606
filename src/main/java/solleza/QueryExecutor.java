/*
 * Links a dispatcher and one IHmdsDataClient: execute hands each query to the dispatcher with this
 * object as its handler, and the dispatcher's callbacks either update a volatile QueryState or
 * pass result sets, ticker ids and errors on to the client. The state starts as PENDING, becomes
 * RUNNING when a query is sent or started, and ends as DONE, FAILED or CANCELLED. isActive reads
 * it, and onDisconnect uses isActive, so a query that has already ended reports no disconnect.
 */
package solleza;

import java.util.concurrent.Executor;

import obtator.jconnection.DisconnectReason;

import solleza.misc.QueryState;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.RequestInfo;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

/**
 * Sends queries for one data client through a dispatcher and hands what the server answers to
 * that client.
 */
public class QueryExecutor implements QueryHandler {
    private final QueryDispatcher m_dispatcher;
    private final IHmdsDataClient m_client;
    /**
     * The query sent last; getRequestId and getQueryId read it, falling back to 0 and to the
     * client's name before any query is sent.
     */
    private Query m_query;
    /**
     * Volatile so that a state written by one thread's callback is seen by another thread's read.
     */
    private volatile QueryState m_state = QueryState.PENDING;

    public QueryExecutor(QueryDispatcher dispatcher, IHmdsDataClient client) {
        m_dispatcher = dispatcher;
        m_client = client;
    }

    /** Sends each query in turn; the answers go to the client. */
    public void execute(Query[] queries) {
        // With several queries, each send overwrites m_query and the state, so afterwards only the
        // last query's ids are reported.
        for (Query query : queries) {
            m_query = query;
            m_state = QueryState.RUNNING;
            m_dispatcher.dispatchQuery(this, query);
        }
    }

    @Override
    public Executor getExecutor() {
        // The client queues its own work, so callbacks run on the calling thread.
        return Runnable::run;
    }

    @Override
    public void onStart() {
        m_state = QueryState.RUNNING;
    }

    @Override
    public boolean isCancelled() {
        return m_state == QueryState.CANCELLED;
    }

    @Override
    public void onExitSession() {
        m_state = QueryState.CANCELLED;
    }

    @Override
    public void onFinish() {
        m_state = QueryState.DONE;
    }

    @Override
    public void onError() {
        m_state = QueryState.FAILED;
    }

    @Override
    public void onTickerId(RequestInfo request, ResultSetTickerId tickerId) {
        m_client.onTickerId(request, tickerId);
    }

    @Override
    public void onResultSet(RequestInfo request, ResultSet resultSet) {
        m_client.onResultSet(request, resultSet);
    }

    @Override
    public void onQueryError(RequestInfo request, QueryError error) {
        m_state = QueryState.FAILED;
        m_client.onQueryError(request, error);
    }

    /** An error the query ended with: the client gets it as a query error. */
    @Override
    public void onError(RequestInfo request, QueryError error) {
        onQueryError(request, error);
    }

    @Override
    public void onQueryFailure(RequestInfo request, QueryError error) {
        m_client.onUpdateError(request, error);
    }

    @Override
    public void onQueryKeyError(String queryKey, QueryError error, String message) {
        m_state = QueryState.FAILED;
        m_client.onError(queryKey, error, message);
    }

    @Override
    public int getRequestId() {
        return m_query != null ? m_query.getRequestId() : 0;
    }

    @Override
    public String getQueryId() {
        return m_query != null ? m_query.getId() : m_client.getName();
    }

    @Override
    public void onCompleteData() {
        m_state = QueryState.DONE;
    }

    @Override
    public QueryState getQueryState() {
        return m_state;
    }

    @Override
    public IHmdsDataClient.DelayedState getDelayedState() {
        return m_client.getDelayedState();
    }

    @Override
    public boolean isActive() {
        return m_state == QueryState.PENDING || m_state == QueryState.RUNNING;
    }

    @Override
    public void onBeforeDisconnect() {
    }

    /** A lost connection ends the query: the client gets it as an error text. */
    @Override
    public void onDisconnect(DisconnectReason reason) {
        // Only an active query reports the loss; once it is marked FAILED, isActive is false, so a
        // second disconnect sends nothing. The client gets no QueryError, only the text with the
        // reason.
        if (isActive()) {
            m_state = QueryState.FAILED;
            m_client.onError(getQueryId(), null, "Disconnected: " + reason);
        }
    }

    @Override
    public void onAfterDisconnect() {
    }
}
