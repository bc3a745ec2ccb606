/*
 * Loops InputStream.read into an 8 KB chunk. Each non-empty chunk first marks the connection as
 * having received data, then is appended to the SocketData. When the stream ends or fails, the
 * pump closes that SocketData and reports onSocketClosed only if the buffer is still the
 * connection's current one and the connection still counts as connected.
 */
package obtator.jconnection;

import java.io.IOException;
import java.io.InputStream;

/**
 * Copies what the socket delivers into the connection's SocketData until the socket ends, then
 * tells the connection when the socket ended under it (not when the connection closed it itself,
 * which it has reported already: a late report would drop the connection made since).
 */
class SocketPump implements Runnable {

    private final AbstractConnection m_connection;
    private final InputStream m_in;
    private final SocketData m_data;

    SocketPump(AbstractConnection connection, InputStream in, SocketData data) {
        m_connection = connection;
        m_in = in;
        m_data = data;
    }

    @Override
    public void run() {
        byte[] chunk = new byte[8192];
        try {
            int n;
            // read returns -1 at end of stream, which ends the loop; a read of 0 adds nothing.
            while ((n = m_in.read(chunk)) >= 0) {
                if (n > 0) {
                    m_connection.received();
                    m_data.setData(chunk, n);
                }
            }
        } catch (IOException e) {
            // the socket failed or was closed; told below unless the connection closed it
        }
        // Closed before the check, so a reader waiting on this buffer wakes whether or not the end
        // is reported.
        m_data.close();
        boolean endedUnderIt;
        synchronized (m_connection) { // one moment: a reconnect sets the new socket and its data under this lock
            endedUnderIt = m_connection.getSocketData() == m_data && m_connection.isConnected();
        }
        if (endedUnderIt) {
            m_connection.onSocketClosed();
        }
    }
}
