/*
 * Checks that ToggleFlag.setValue returns true only when it changes the flag. It also checks that
 * toggle flips the flag and returns true for that change.
 */
package jutils.thread;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ToggleFlagTest {

    /**
     * Volatility calculation against its timeout: setting the flag reports whether it changed, so only
     * the first of the result and the timeout acts; toggling flips it and reports the change.
     */
    @Test
    public void onlyTheFirstSetReportsAChange() {
        ToggleFlag done = new ToggleFlag();
        assertTrue(done.setValue(true));
        // Setting a flag that is already true returns false, which is how a second caller learns
        // it came too late.
        assertFalse(done.setValue(true));
        assertTrue(done.isSet());
        assertTrue(done.toggle());
        assertFalse(done.isSet());
    }
}
