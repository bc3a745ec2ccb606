/*
 * Immutable cancel message that pairs a query id with a request type. forQuery makes a new message
 * rather than changing this one.
 */
package solleza.xml;

import jxmlable.DontObfuscate;

import rallero.HmdsRequest;
import rallero.HmdsRequestType;

/**
 * Message that cancels the query or live update stream with the given id.
 */
public class CancelQuery implements HmdsRequest, DontObfuscate {
    private final String m_id;
    private final HmdsRequestType m_type;

    public CancelQuery(String id, HmdsRequestType type) {
        m_id = id;
        m_type = type;
    }

    @Override
    public String getId() {
        return m_id;
    }

    @Override
    public HmdsRequestType getType() {
        return m_type;
    }

    /** @return the same cancel for the query with the given id */
    public CancelQuery forQuery(String id) {
        // Keeps the type, so a chart cancel stays a chart cancel under the new id.
        return new CancelQuery(id, m_type);
    }

    @Override
    public String toString() {
        return "CancelQuery " + m_type + " " + m_id;
    }
}
