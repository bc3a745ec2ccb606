package obtator.jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginSession;

public class ReconnectAttemptTest {

    /**
     * Job 1 (reconnect): only a broken socket on the first attempt before any login ends the login
     * (ServerConnection.onDisconnect); after an authentication timeout, a reconnect whose socket cannot
     * be opened (server still down) is followed by another reconnect, and the login stays active.
     */
    @Test
    public void refusedReconnectAfterAuthTimeoutReconnectsAgain() throws Exception {
        String oldHeadless = System.getProperty("trader.headless");
        System.setProperty("trader.headless", "true");
        ServerConnection connection = null;
        try {
            ServerSocket server = new ServerSocket(0);
            ConnectionConfig config = new ConnectionConfig("127.0.0.1", server.getLocalPort());
            ConnectionConfig2 settings = new ConnectionConfig2(new ScopedLoginSession("u", "p", config),
                    new HotBackupStrategy(true, new ArrayList<ConnectionConfig>(), 100, 0), false);
            AtomicInteger ended = new AtomicInteger();
            settings.setLoginEndedListener(ended::incrementAndGet);
            connection = new ServerConnection(settings);
            connection.startLogin(new LoginInfo("u", "p"), false, false);
            long end = System.currentTimeMillis() + 3000;
            while (!connection.isConnected() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertTrue(connection.isConnected());

            server.close();
            connection.disconnect(DisconnectReason.NO_AUTH_RESPONSE);
            Thread.sleep(800);
            assertEquals(0, ended.get());
            assertTrue(settings.isLoginActive());
        } finally {
            if (connection != null) {
                connection.setReconnectEnabled(false);
                connection.close(false);
            }
            if (oldHeadless == null) {
                System.clearProperty("trader.headless");
            } else {
                System.setProperty("trader.headless", oldHeadless);
            }
        }
    }
}
