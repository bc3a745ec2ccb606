/*
 * Checks the reconnect wait sums of ConnectionDelayCalculator and the login spacing of
 * ConnectionThrottle. Each test uses a fresh instance. The calculator remembers how many attempts
 * it has made until reset, so its calls must run in this order.
 */
package obtator.jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ConnectionDelayCalculatorTest {

    private static final ConnectionConfig PRIMARY = new ConnectionConfig("127.0.0.1", 4000);
    private static final List<ConnectionConfig> ONE = Arrays.asList(PRIMARY);

    /** Reconnect waits grow from the first free attempt up to the 60 s base plus a 20 s spread, capped at 82 s. */
    @Test
    public void reconnectDelaysBackOffAndCap() {
        ConnectionDelayCalculator calc = new ConnectionDelayCalculator();
        // Both of the first two calls return 0. The random waits only start with the third call.
        assertEquals(0, calc.nextDelay(ONE, ONE, 0, true));
        assertEquals(0, calc.nextDelay(ONE, ONE, 0));
        int second = calc.nextDelay(ONE, ONE, 0);
        // Both bounds are open because the wait carries a random spread. The message shows the
        // drawn value when it falls outside them.
        assertTrue("" + second, second > 6500 && second < 17000);
        int last = 0;
        // Six more calls are enough to reach the cap, so the last wait must equal MAX_DELAY_MILLIS
        // exactly, with no spread above it.
        for (int i = 0; i < 6; i++) {
            last = calc.nextDelay(ONE, ONE, 0);
        }
        assertEquals(ConnectionDelayCalculator.MAX_DELAY_MILLIS, last);
        // reset clears the attempt count, so the next call waits nothing again.
        calc.reset();
        assertEquals(0, calc.nextDelay(ONE, ONE, 0));
    }

    /** The wait is spread over the entries still to try before the primary: [P, A, B] from A gives a third. */
    @Test
    public void delayFactorCountsStepsToThePrimary() {
        ConnectionConfig a = new ConnectionConfig("127.0.0.1", 4001);
        ConnectionConfig b = new ConnectionConfig("127.0.0.1", 4002);
        List<ConnectionConfig> list = Arrays.asList(PRIMARY, a, b);
        // Starting from index 1 with the primary at index 0 gives 1/3, and starting on the primary
        // itself gives the full 1.0.
        assertEquals(1.0 / 3, ConnectionDelayCalculator.computeDelayFactor(list, 1, PRIMARY, false), 1e-9);
        assertEquals(1.0, ConnectionDelayCalculator.computeDelayFactor(list, 0, PRIMARY, false), 1e-9);
    }

    /** A login right after another waits out the login interval; the first one does not wait. */
    @Test
    public void loginsAreSpacedByTheInterval() {
        ConnectionThrottle throttle = new ConnectionThrottle(null, 5000);
        assertEquals(0, throttle.reserveSlot());
        int wait = throttle.reserveSlot();
        // The upper bound is the full 5000 interval, less the few ms spent since the first
        // reservation. The 4000 floor leaves room for a slow runner.
        assertTrue("" + wait, wait > 4000 && wait <= 5000);
    }
}
