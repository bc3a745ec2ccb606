/*
 * Runnable queued by Connection.logon that sends the logon message once the session starts.
 */
package jconnection;

import java.io.IOException;

import obtator.jutils.AppLogger;

/**
 * Sends the logon of the order session once the session has started.
 */
class LogonTask implements Runnable {

    private final Connection m_connection;
    private final int m_heartbeatSeconds;

    LogonTask(Connection connection, int heartbeatSeconds) {
        m_connection = connection;
        m_heartbeatSeconds = heartbeatSeconds;
    }

    @Override
    public void run() {
        try {
            // The logon is message type A with the heartbeat interval after tag 108, so 30 gives
            // "35=A|108=30"; a failed write is logged and not retried.
            m_connection.send("35=A|108=" + m_heartbeatSeconds);
        } catch (IOException e) {
            AppLogger.error("Cannot send the logon", e);
        }
    }
}
