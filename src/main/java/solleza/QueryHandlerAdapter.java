/*
 * Implements QueryHandler over four abstract methods: the subclass supplies onResult, onError, a
 * group id and a name, and the adapter routes the handler callbacks to them. A volatile QueryState
 * follows onStart, onFinish, onError and onExitSession. Callbacks run on the calling thread,
 * because getExecutor runs each task directly.
 */
package solleza;

import java.util.concurrent.Executor;

import obtator.jconnection.DisconnectReason;

import solleza.misc.QueryState;
import solleza.xml.QueryError;
import solleza.xml.RequestInfo;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

/**
 * A query handler for clients that only want the results and errors of their queries: result
 * sets come to onResult, query errors and failures to onError, and the client's name serves as the
 * query id. The lifecycle callbacks keep the query's state; the rest do nothing unless overridden.
 */
public abstract class QueryHandlerAdapter implements QueryHandler {
    /**
     * Starts as PENDING, so isActive is true before onStart; only the four lifecycle callbacks
     * change it.
     */
    private volatile QueryState m_state = QueryState.PENDING;

    /** Takes a result set of a query of this client. */
    public abstract void onResult(RequestInfo info, ResultSet set);

    /** Takes an error a query of this client ended with. */
    public abstract void onError(RequestInfo info, QueryError error);

    /** @return the group the client's requests are sent in */
    public abstract int getGroupId();

    /** @return the client's name, under which its queries are registered */
    public abstract String getClientName();

    @Override
    public Executor getExecutor() {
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
    }

    @Override
    public void onResultSet(RequestInfo request, ResultSet resultSet) {
        onResult(request, resultSet);
    }

    @Override
    public void onQueryError(RequestInfo request, QueryError error) {
        // Query errors and failures reach the same onError and, unlike the lifecycle onError,
        // leave the state as it is.
        onError(request, error);
    }

    @Override
    public void onQueryFailure(RequestInfo request, QueryError error) {
        onError(request, error);
    }

    @Override
    public void onQueryKeyError(String queryKey, QueryError error, String message) {
        // A key error has no request, so the subclass gets a null RequestInfo, and the message
        // text is not passed on.
        onError(null, error);
    }

    @Override
    public int getRequestId() {
        // The group id is returned as the request id, so every query of this client reports the
        // same id.
        return getGroupId();
    }

    @Override
    public String getQueryId() {
        return getClientName();
    }

    /**
     * Complete data does not change the state; only onFinish marks it DONE.
     */
    @Override
    public void onCompleteData() {
    }

    @Override
    public QueryState getQueryState() {
        return m_state;
    }

    @Override
    public IHmdsDataClient.DelayedState getDelayedState() {
        return IHmdsDataClient.DelayedState.NOT_SUPPORTED;
    }

    @Override
    public boolean isActive() {
        return m_state == QueryState.PENDING || m_state == QueryState.RUNNING;
    }

    @Override
    public void onBeforeDisconnect() {
    }

    /**
     * A disconnect leaves the state untouched, so isActive stays true for a query that was
     * running.
     */
    @Override
    public void onDisconnect(DisconnectReason reason) {
    }

    @Override
    public void onAfterDisconnect() {
    }
}
