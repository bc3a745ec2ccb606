/*
 * Sends the scanner parameters request and routes the answer. request attaches the answer listener
 * once per connection, then sends the request. onAnswer takes the XML tag from the answer line and
 * passes it to the session's scanner for reading.
 */
package scanner.sidecar;

import jclient.ClientApp;

import jconnection.Connection;

import jfix.FixRequest;
import jfix.SampleData;

import jutils.ArrayUtils;

/**
 * Asks the server for the scanner parameters (instruments, locations, scan types, filters) and
 * hands its answer, the parameter XML, to the session's scanner handlers.
 */
public class ScanParameterRequests {
    /** The kind of request in tag 6040 (picked here; no file gives one); the answer's XML is in tag 6118. */
    public static final int PARAMETERS_REQUEST = 6096;
    static final int XML = 6118;

    /**
     * The connection that already has the answer listener; it stops listeners from being added
     * twice on the same connection.
     */
    private Connection m_listening;

    /** Sends the request; false when the session is not connected. */
    public boolean request() {
        ClientApp app = ClientApp.getInstance();
        Connection connection = app == null ? null : app.getConnection();
        if (connection == null) {
            return false;
        }
        // The check and the update run together under the lock, so concurrent requests on one
        // connection add the listener once; a new connection gets its own listener.
        synchronized (this) {
            if (m_listening != connection) {
                connection.addMessageListener("U" + PARAMETERS_REQUEST, this::onAnswer);
                m_listening = connection;
            }
        }
        // Returns the send result, so false also covers a connected session whose send failed.
        return app.send(new Request());
    }

    private void onAnswer(String line) {
        String xml = new SampleData(line).getField(XML);
        // A missing XML tag, or XML the scanner refuses, is logged together with the whole answer
        // line and is not retried.
        if (xml == null || !ClientApp.getInstance().scanner().sendXml(xml)) {
            ArrayUtils.warn("scanner parameters not readable: " + line);
        }
    }

    private static final class Request extends FixRequest {
        @Override
        public void writeTo(StringBuffer buffer) {
            // The request carries only its kind.
            appendInt(buffer, 6040, PARAMETERS_REQUEST);
        }
    }
}
