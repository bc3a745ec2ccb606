/*
 * A callback interface for the historical data server. Results, live-update ticker ids and
 * per-query errors arrive with the RequestInfo of their query, while onError gets only the request
 * as a string plus extra text.
 */
package solleza;

import solleza.xml.QueryError;
import solleza.xml.RequestInfo;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

/**
 * Receives what the historical data server sends for a query: result sets, the ticker id of a
 * live update stream, and errors.
 */
public interface IHmdsDataClient {
    /** Whether the client accepts delayed data. */
    enum DelayedState {
        NOT_SUPPORTED,
        SUPPORTED
    }

    DelayedState getDelayedState();

    String getName();

    /** @return the client's priority; 0 is the lowest */
    int getPriority();

    /**
     * Unlike the other error callbacks, this one names the request by a string and carries a
     * separate text.
     */
    void onError(String request, QueryError error, String text);

    void onResultSet(RequestInfo request, ResultSet resultSet);

    void onQueryError(RequestInfo request, QueryError error);

    void onTickerId(RequestInfo request, ResultSetTickerId tickerId);

    void onUpdateError(RequestInfo request, QueryError error);
}
