/*
 * Checks that after an authentication timeout a hot-backup ServerConnection keeps its login active
 * and schedules a reconnect, whether or not the server can still be reached. Each test opens a
 * local ServerSocket on a free port, connects through connect and counts login-ended callbacks in
 * ended. The headless rule and close run around every test.
 */
package obtator.jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginSession;

public class ReconnectAttemptTest {

    @Rule
    public final Headless headless = new Headless();

    /**
     * Number of times the login-ended listener fired. It stays 0 while a reconnect keeps the
     * login.
     */
    private final AtomicInteger ended = new AtomicInteger();
    private ConnectionConfig2 settings;
    private ServerConnection connection;

    /** Connects on the hot backup peer (retry delay in ms) of a local server socket, before any login. */
    private void connect(ServerSocket server, int retryDelay) throws InterruptedException {
        ConnectionConfig config = new ConnectionConfig("127.0.0.1", server.getLocalPort());
        settings = new ConnectionConfig2(new ScopedLoginSession("u", "p", config),
                new HotBackupStrategy(true, new ArrayList<ConnectionConfig>(), retryDelay, 0), false);
        settings.setLoginEndedListener(ended::incrementAndGet);
        connection = new ServerConnection(settings);
        connection.startLogin(new LoginInfo("u", "p"), false, false);
        // Polls every 10 ms for up to 3 s, then fails if the connection never came up.
        long end = System.currentTimeMillis() + 3000;
        while (!connection.isConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(connection.isConnected());
    }

    @After
    public void close() {
        if (connection != null) {
            // Reconnect is turned off before close, so closing does not start a new attempt that
            // outlives the test.
            connection.setReconnectEnabled(false);
            connection.close(false);
        }
    }

    /**
     * Reconnect: an authentication timeout before the launch reconnects at once on the hot backup peer; the
     * login stays active, as the reconnect is scheduled (it is not told as "no reconnect", 0 seconds).
     */
    @Test
    public void authTimeoutKeepsTheLoginForTheReconnect() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            connect(server, 0);
            connection.disconnect(DisconnectReason.NO_AUTH_RESPONSE);
            assertTrue(settings.isLoginActive());
            assertEquals(0, ended.get());
        }
    }

    /**
     * Reconnect: only a broken socket on the first attempt before any login ends the login
     * (ServerConnection.onDisconnect); after an authentication timeout, a reconnect whose socket cannot
     * be opened (server still down) is followed by another reconnect, and the login stays active.
     */
    @Test
    public void refusedReconnectAfterAuthTimeoutReconnectsAgain() throws Exception {
        ServerSocket server = new ServerSocket(0);
        // 100 ms between attempts, so the 800 ms sleep below spans several refused reconnects.
        connect(server, 100);
        // The socket is closed before the timeout, so every reconnect finds the port refused.
        server.close();
        connection.disconnect(DisconnectReason.NO_AUTH_RESPONSE);
        // Fixed wait. The checks below hold only if no attempt in this span ended the login.
        Thread.sleep(800);
        assertEquals(0, ended.get());
        assertTrue(settings.isLoginActive());
    }
}
