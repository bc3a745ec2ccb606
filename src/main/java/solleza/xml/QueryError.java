/*
 * Holds an error code and its text as read from a server message. The no-argument constructor
 * leaves the code 0 and the text null until the fields are filled, and getText, getMessage and
 * getErrorText all return the same text.
 */
package solleza.xml;

import jxmlable.DontObfuscate;

/**
 * Error the historical data server returns for a query: a code and its text.
 */
public class QueryError implements DontObfuscate {
    private int m_code;
    private String m_text;

    /** Used when the error is read from a server message. */
    public QueryError() {
    }

    public int getCode() {
        return m_code;
    }

    public String getText() {
        return m_text;
    }

    public String getMessage() {
        return m_text;
    }

    public String getErrorText() {
        return m_text;
    }

    @Override
    public String toString() {
        // An error whose fields were never filled prints as "0: null".
        return m_code + ": " + m_text;
    }
}
