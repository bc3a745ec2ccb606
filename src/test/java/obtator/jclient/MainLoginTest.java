package obtator.jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import obtator.jclient.login.LoginInfo;
import obtator.jconnection.ApplicationLauncher;
import obtator.jconnection.ServerConnection;
import stubserver.StubServer;

public class MainLoginTest {

    /** Stands in for the desktop launcher until it compiles: records what the logged-in connection hands on. */
    public static class RecordingLauncher implements ApplicationLauncher {
        static final CountDownLatch LAUNCHED = new CountDownLatch(1);
        static volatile String user;

        public boolean launch(ServerConnection connection, LoginInfo loginInfo) {
            user = loginInfo.getUserName();
            LAUNCHED.countDown();
            return true;
        }

        public void shutdown() {
        }

        public boolean isRunning() {
            return true;
        }
    }

    /** Job 1: the start logs in to the server stand-in on this machine and hands on to the launcher. */
    @Test
    public void startLogsInAndLaunches() throws Exception {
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
            System.setProperty("trader.host", "127.0.0.1");
            System.setProperty("trader.port", String.valueOf(server.getPort()));
            System.setProperty("trader.user", "demo");
            System.setProperty("trader.password", "demo");
            System.setProperty("trader.launcher", RecordingLauncher.class.getName());
            Main.main(new String[0]);
            assertTrue(RecordingLauncher.LAUNCHED.await(20, TimeUnit.SECONDS));
            assertEquals("demo", RecordingLauncher.user);
        } finally {
            server.close();
        }
    }
}
