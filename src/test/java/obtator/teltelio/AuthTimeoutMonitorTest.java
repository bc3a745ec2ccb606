/*
 * Starts an AuthTimeoutMonitor with a wait interval of 1 and waits up to 5 s on a latch for its
 * listener to fire.
 */
package obtator.teltelio;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AuthTimeoutMonitorTest {

    /**
     * Hot backup with the auth-timeout strategy: driven as ServerConnection drives it (listener, reset, wait
     * interval, start), a login that gets no answer within the wait interval is reported to the listener.
     */
    @Test
    public void passedDeadlineIsReported() throws Exception {
        Authenticator monitor = new AuthTimeoutMonitor(null);
        CountDownLatch fired = new CountDownLatch(1);
        monitor.addListener(fired::countDown);
        monitor.reset();
        monitor.setWaitInterval(1);
        monitor.start();
        try {
            assertTrue(fired.await(5, TimeUnit.SECONDS));
        } finally {
            // Reset in finally, so the monitor ends in its reset state even when the wait fails.
            monitor.reset();
        }
    }
}
