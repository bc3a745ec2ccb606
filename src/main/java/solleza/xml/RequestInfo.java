/*
 * Carries the ids an answer is routed by, a description for logs, and a query type that can be set
 * later. The two constructors take the same three values in a different order, so each kind of
 * caller passes them positionally. Both fill the same fields, and getHandlerId returns the request
 * id.
 */
package solleza.xml;

import solleza.QueryType;

/**
 * Who asked for a query: the query id and request id the answers are matched by, a description
 * for the log, and the kind of query.
 */
public class RequestInfo {
    private final String m_queryId;
    private final int m_requestId;
    private final String m_description;
    /**
     * This field is not final because the type is set after construction.
     */
    private QueryType m_type;

    /** For a client identified by name: the name is the query id, the group the request id. */
    public RequestInfo(String queryId, String description, int requestId) {
        m_queryId = queryId;
        m_requestId = requestId;
        m_description = description;
    }

    /** For a handler identified by number: the number is the request id, the name the query id. */
    public RequestInfo(int requestId, String description, String queryId) {
        // Passes the arguments, swapped into the first constructor's order.
        this(queryId, description, requestId);
    }

    public String getQueryId() {
        return m_queryId;
    }

    public int getRequestId() {
        return m_requestId;
    }

    /** @return the id of the handler the answers go to: the request id */
    public int getHandlerId() {
        return m_requestId;
    }

    public void setType(QueryType type) {
        m_type = type;
    }

    /** @return the kind of query; null until set */
    public QueryType getType() {
        return m_type;
    }

    @Override
    public String toString() {
        // Query "q1", request 7 and description "AAPL" with no type print as "q1/7 AAPL"; the type
        // is appended only once it has been set.
        return m_queryId + "/" + m_requestId + " " + m_description + (m_type != null ? " " + m_type : "");
    }
}
