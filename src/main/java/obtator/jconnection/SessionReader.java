/*
 * A LineReader on the session's SocketData that sorts each line. Empty lines and heartbeats stop
 * here, test requests are echoed back as heartbeats, and every other line goes to onSessionLine.
 */
package obtator.jconnection;

import java.io.IOException;

import jconnection.LineReader;
import obtator.jutils.AppLogger;

/**
 * Reads the session lines after the logon. A test request (35=1) is answered with a heartbeat
 * (35=0); heartbeats only show that the server is there; every other line goes to the connection.
 */
class SessionReader extends LineReader {

    private final AbstractConnection m_connection;

    SessionReader(AbstractConnection connection, SocketData data) {
        super("SessionReader", data);
        m_connection = connection;
    }

    @Override
    public void onLine(String line) {
        if (line.isEmpty() || line.startsWith("35=0")) {
            return;
        }
        if (line.startsWith("35=1")) {
            try {
                // The reply keeps everything after the four-character prefix, so "35=1|112=7" is
                // answered with "35=0|112=7".
                m_connection.writeLine("35=0" + line.substring(4));
            } catch (IOException e) {
                // A failed reply is only logged; the test request is not passed on.
                AppLogger.warn("Heartbeat failed: " + e);
            }
            return;
        }
        m_connection.onSessionLine(line);
    }
}
