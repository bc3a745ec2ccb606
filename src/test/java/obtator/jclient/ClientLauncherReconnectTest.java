/*
 * Logs in against a StubServer served on a daemon thread and waits for the application launcher to
 * run. It then forces a NO_PING_RESPONSE disconnect and checks that the reconnect logs in again
 * and leaves no welcome screen. The logged-in flag is cleared before the disconnect, so its return
 * to true marks the new login. The finally block turns reconnect off, closes the connection, shuts
 * down the launcher, closes the welcome screen and stops the server.
 */
package obtator.jclient;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;

import jclient.ClientApp;
import obtator.feature.welcome.WelcomeScreen;
import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginSession;
import obtator.jconnection.ConnectionConfig;
import obtator.jconnection.ConnectionConfig2;
import obtator.jconnection.DisconnectReason;
import obtator.jconnection.HotBackupStrategy;
import obtator.jconnection.ServerConnection;
import stubserver.StubServer;

public class ClientLauncherReconnectTest {

    /**
     * Reconnect: a ping timeout of the running application opens the welcome screen
     * (ServerConnection.onDisconnect); once the reconnect has logged in again, the launcher closes it.
     */
    @Test
    public void reconnectOfRunningApplicationClosesWelcomeScreen() throws Exception {
        // Port 0 is passed and the real port is read back through getPort. The demo/demo account
        // matches the LoginInfo below.
        StubServer server = new StubServer(0, Map.of("demo", "demo"));
        Thread serve = new Thread(() -> {
            try {
                server.serve();
            } catch (java.io.IOException e) {
                // closed at the end of the test
            }
        });
        // Daemon, so a serve loop still blocked at the end cannot keep the JVM alive.
        serve.setDaemon(true);
        serve.start();
        // Settings written during login go to a temporary folder unless a settings folder is
        // already set.
        if (System.getProperty("trader.settings.dir") == null) {
            System.setProperty("trader.settings.dir", Files.createTempDirectory("settings").toString());
        }
        ConnectionConfig config = new ConnectionConfig("127.0.0.1", server.getPort());
        ServerConnection connection = new ServerConnection(new ConnectionConfig2(new ScopedLoginSession("demo", "demo", config),
                new HotBackupStrategy(true, new ArrayList<ConnectionConfig>(), 0, 0), true));
        try {
            connection.connect(new LoginInfo("demo", "demo"));
            // Polls every 100 ms for up to 20 s; the launcher may be null until the login has gone
            // far enough.
            long end = System.currentTimeMillis() + 20000;
            while (!(connection.getApplicationLauncher() != null && connection.getApplicationLauncher().isRunning())
                    && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            assertTrue(connection.getApplicationLauncher().isRunning());
            ClientApp app = ClientApp.getInstance();
            // Cleared so that the wait below only ends after a new login sets it again.
            app.setLoggedIn(false);

            // Acts as a ping timeout, which opens the welcome screen and starts the reconnect.
            connection.disconnect(DisconnectReason.NO_PING_RESPONSE);
            end = System.currentTimeMillis() + 20000;
            while (!ClientApp.isLoggedIn() && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            assertTrue(ClientApp.isLoggedIn());
            // read after the screen's opening, which the disconnect put on the event thread
            RunningProgram.waitOnEventThread(() -> WelcomeScreen.current() == null);
            assertNull(WelcomeScreen.current());
        } finally {
            // Reconnect is turned off first, so closing the connection does not start another
            // reconnect.
            connection.setReconnectEnabled(false);
            connection.close(false);
            if (connection.getApplicationLauncher() != null) {
                connection.getApplicationLauncher().shutdown();
            }
            WelcomeScreen.close();
            server.close();
        }
    }
}
