package obtator.jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;

import jclient.ClientApp;
import stubserver.StubServer;

public class MainLoginTest {

    /** Job 1: the start logs in to the server stand-in on this machine; the launcher creates ClientApp and opens the main window. */
    @Test
    public void startLogsInAndOpensMainWindow() throws Exception {
        StubServer server = new StubServer(0, Map.of("demo", "demo"));
        Thread serve = new Thread(() -> {
            try {
                server.serve();
            } catch (java.io.IOException e) {
                // closed at the end of the test
            }
        });
        serve.setDaemon(true);
        serve.start();
        try {
            System.setProperty("trader.settings.dir", Files.createTempDirectory("settings").toString());
            System.setProperty("trader.host", "127.0.0.1");
            System.setProperty("trader.port", String.valueOf(server.getPort()));
            System.setProperty("trader.user", "demo");
            System.setProperty("trader.password", "demo");
            Main.main(new String[0]);
            long end = System.currentTimeMillis() + 20000;
            while (!(ClientApp.isStarted() && ClientApp.getMainFrame() != null && ClientApp.getMainFrame().isShowing())
                    && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            assertTrue(ClientApp.isLoggedIn());
            assertTrue(ClientApp.getMainFrame().isShowing());
            assertEquals("demo", ClientApp.getInstance().getUserName());
        } finally {
            server.close();
        }
    }
}
