package solleza;

import solleza.misc.QueryState;
import solleza.xml.QueryError;
import solleza.xml.RequestInfo;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

import java.util.concurrent.Executor;

import rallero.DisconnectListener;

/**
 * Callbacks for the lifecycle of one query. It extends DisconnectListener, so the same handler
 * also receives disconnect notices.
 */
public interface QueryHandler extends DisconnectListener {

    /**
     * @return executor used to schedule request processing
     */
    Executor getExecutor();

    void onStart();

    boolean isCancelled();

    void onExitSession();

    void onFinish();

    void onError();

    void onTickerId(RequestInfo request, ResultSetTickerId tickerId);

    void onResultSet(RequestInfo request, ResultSet resultSet);

    void onQueryError(RequestInfo request, QueryError error);

    void onQueryFailure(RequestInfo request, QueryError error);

    /**
     * Unlike the other error callbacks, this one identifies the query by its key instead of by
     * RequestInfo, and carries an extra message.
     */
    void onQueryKeyError(String queryKey, QueryError error, String message);

    int getRequestId();

    String getQueryId();

    void onCompleteData();

    QueryState getQueryState();

    IHmdsDataClient.DelayedState getDelayedState();

    boolean isActive();

    /** Takes an error a query of this handler ended with. */
    void onError(RequestInfo request, QueryError error);

    /** @return the id the handler is registered under: its request id */
    default int getId() {
        return getRequestId();
    }

    /** @return the name the handler is known by: its query id */
    default String getName() {
        return getQueryId();
    }

    /** @return the group the handler's requests are sent in: its request id */
    default int getGroupId() {
        return getRequestId();
    }
}
