package solleza;

import solleza.misc.QueryState;
import solleza.xml.QueryError;
import solleza.xml.RequestInfo;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

import java.util.concurrent.Executor;

import obtator.jconnection.DisconnectReason;

import rallero.DisconnectListener;

/**
 * Callbacks for the lifecycle of one query. It extends DisconnectListener, so the same handler
 * also receives disconnect notices.
 */
public interface QueryHandler extends DisconnectListener {

    /**
     * @return executor used to schedule request processing; by default callbacks run on the
     *         calling thread
     */
    default Executor getExecutor() {
        return Runnable::run;
    }

    /** Told when the query starts; nothing to do unless the handler keeps a state. */
    default void onStart() {
    }

    /** @return whether the handler no longer wants the query's answers; not unless it says so */
    default boolean isCancelled() {
        return false;
    }

    /** Told when the session ends; nothing to do unless the handler keeps a state. */
    default void onExitSession() {
    }

    /** Told when the query has finished; nothing to do unless the handler keeps a state. */
    default void onFinish() {
    }

    /** Told when the query failed; nothing to do unless the handler keeps a state. */
    default void onError() {
    }

    void onTickerId(RequestInfo request, ResultSetTickerId tickerId);

    void onResultSet(RequestInfo request, ResultSet resultSet);

    /** Takes an error the query ended with; the error callbacks below hand theirs to it. */
    default void onError(RequestInfo request, QueryError error) {
    }

    default void onQueryError(RequestInfo request, QueryError error) {
        onError(request, error);
    }

    default void onQueryFailure(RequestInfo request, QueryError error) {
        onError(request, error);
    }

    /**
     * Unlike the other error callbacks, this one identifies the query by its key instead of by
     * RequestInfo, and carries an extra message; it hands the error on without a request.
     */
    default void onQueryKeyError(String queryKey, QueryError error, String message) {
        onError(null, error);
    }

    int getRequestId();

    String getQueryId();

    /** Told when all data of the query has come; nothing to do unless the handler waits for it. */
    default void onCompleteData() {
    }

    /** @return the state of the query as the handler sees it: cancelled, or running */
    default QueryState getQueryState() {
        return isCancelled() ? QueryState.CANCELLED : QueryState.RUNNING;
    }

    /** @return whether the handler takes delayed data; not unless it says so */
    default IHmdsDataClient.DelayedState getDelayedState() {
        return IHmdsDataClient.DelayedState.NOT_SUPPORTED;
    }

    /** @return whether the handler still wants answers: while it is not cancelled */
    default boolean isActive() {
        return !isCancelled();
    }

    @Override
    default void onBeforeDisconnect() {
    }

    @Override
    default void onDisconnect(DisconnectReason reason) {
    }

    @Override
    default void onAfterDisconnect() {
    }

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
