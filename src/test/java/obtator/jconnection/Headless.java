/*
 * Sets trader.headless for one test and restores the earlier state afterwards.
 */
package obtator.jconnection;

import org.junit.rules.ExternalResource;

/** Runs a test's connections headless (trader.headless: the disconnect notifier runs on the caller's thread) and gives the old setting back after it. */
public class Headless extends ExternalResource {

    private static final String KEY = "trader.headless";

    /**
     * Value before the test, or null when the property was unset.
     */
    private String old;

    @Override
    protected void before() {
        old = System.getProperty(KEY);
        System.setProperty(KEY, "true");
    }

    @Override
    protected void after() {
        // The key is cleared rather than set, as System.setProperty rejects a null value.
        if (old == null) {
            System.clearProperty(KEY);
        } else {
            System.setProperty(KEY, old);
        }
    }
}
