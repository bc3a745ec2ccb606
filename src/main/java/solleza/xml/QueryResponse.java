/*
 * A base bean for server answers: a request id plus an error code and text, filled through
 * setters. setErrorMessage is a second name for setErrorText, and the error code has only a setter
 * here.
 */
package solleza.xml;

import jxmlable.DontObfuscate;

/**
 * Base of the historical data server's answers: the id of the request answered, and the error
 * when the request failed.
 */
public class QueryResponse implements DontObfuscate {
    private int m_requestId;
    private int m_errorCode;
    private String m_errorText;

    public int getRequestId() {
        return m_requestId;
    }

    public void setRequestId(int requestId) {
        m_requestId = requestId;
    }

    public void setErrorCode(int errorCode) {
        m_errorCode = errorCode;
    }

    public String getErrorText() {
        return m_errorText;
    }

    public void setErrorText(String errorText) {
        m_errorText = errorText;
    }

    public void setErrorMessage(String errorText) {
        setErrorText(errorText);
    }
}
