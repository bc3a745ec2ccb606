/*
 * Connects a ServerConnection to a local ServerSocket, closes it and logs in again at once. The
 * stale socket's pump and close handling must not tear down the new connection. The acceptor
 * thread collects every server-side socket in accepted, which is used to count connections and to
 * close the second one from the server side. Reflection reads the private m_pump thread so its end
 * can be awaited. waitFor and sent poll the shared state with a 30 s limit.
 */
package obtator.jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;

import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginSession;

public class SocketPumpReconnectTest {

    @Rule
    public final Headless headless = new Headless();

    /**
     * Reconnect: a socket the connection closed itself is not reported again as broken, so the connection
     * made at once after it (a reconnect on the hot backup peer, as ReconnectTask starts it) stays up; a socket the
     * server closes is still reported and dropped.
     */
    @Test
    public void reconnectMadeAtOnceStaysUp() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            // Copy-on-write list, as the acceptor thread adds to it while the test thread reads
            // it.
            List<Socket> accepted = new CopyOnWriteArrayList<Socket>();
            // Accepts until the server socket closes, which makes accept throw and ends the loop.
            Thread acceptor = new Thread(() -> {
                try {
                    while (true) {
                        accepted.add(server.accept());
                    }
                } catch (java.io.IOException e) {
                    // server closed
                }
            });
            // Daemon, so a blocked accept never keeps the JVM alive.
            acceptor.setDaemon(true);
            acceptor.start();
            ConnectionConfig config = new ConnectionConfig("127.0.0.1", server.getLocalPort());
            ServerConnection connection = new ServerConnection(new ConnectionConfig2(new ScopedLoginSession("u", "p", config),
                    new HotBackupStrategy(true, new ArrayList<ConnectionConfig>(), 0, 0), false));
            LoginInfo login = new LoginInfo("u", "p");
            connection.startLogin(login, false, false);
            // Waiting for bytes on the first socket makes sure the connect request went out before
            // the socket is closed.
            waitFor(() -> connection.isConnected() && accepted.size() == 1 && sent(accepted.get(0))); // its connect request
            java.lang.reflect.Field pump = AbstractConnection.class.getDeclaredField("m_pump");
            pump.setAccessible(true);
            // Pump thread of the first socket, kept so its end can be awaited after the reconnect.
            Thread first = (Thread) pump.get(connection);

            connection.close(false);
            connection.startLogin(login, false, true);
            waitFor(() -> connection.isConnected() && accepted.size() == 2);
            // the closed socket's pump has ended, and a close it told has been handled (ServerConnection.onSocketClosed)
            first.join(30000);
            // Any ClosedSocket thread still running is joined too, so a late close report would
            // have landed before the checks.
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if ("ClosedSocket".equals(t.getName())) t.join(30000);
            }
            // Exactly two sockets: the reconnect was not followed by a third attempt.
            assertEquals(2, accepted.size());
            assertTrue(connection.isConnected());

            // Reconnect is off, so the server-side close below leaves the connection down.
            connection.setReconnectEnabled(false);
            accepted.get(1).close();
            waitFor(() -> !connection.isConnected());
            assertFalse(connection.isConnected());
        }
    }

    private static boolean sent(Socket socket) {
        try {
            // available does not block. An IOException counts as nothing sent, so waitFor keeps
            // polling.
            return socket.getInputStream().available() > 0;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition that turned true at the deadline still
        // passes.
        if (!condition.getAsBoolean()) throw new AssertionError("waited 30 s in vain");
    }
}
