/*
 * Checks that the attached-order type STOP and the AutoStop modes convert into each other in both
 * directions. STOP must become a mode that uses a stop price and no stop limit price. The two
 * AutoStop constants must map back to STOP and STOP_LIMIT as the exact instances.
 */
package pelbetec.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pelbetec.AutoStop;

public class AttachedOrderTypeTest {

    /**
     * Order presets, feature/configure/order/OrderDefaultPanel: the "Stop"
     * type offers no stop limit price (the panel makes that field applicable only where
     * hasStopLimit()), so it stands for the plain auto stop, the mode that uses a stop price and
     * no stop limit price (AutoStop) and that attached/Account.applyStops places as a single stop;
     * a preset stored with that mode shows as "Stop" again.
     */
    @Test
    public void stopIsThePlainAutoStop() {
        // The test uses toAutoStop's result only through its two flags, so any mode with a stop
        // price and no stop limit price passes here.
        AutoStop stop = AttachedOrderType.STOP.toAutoStop();
        assertTrue(stop.usesAutoStopPrice());
        assertFalse(stop.usesAutoStopLmtPrice());
        assertFalse(AttachedOrderType.STOP.hasStopLimit());
        assertSame(AttachedOrderType.STOP, AttachedOrderType.fromAutoStop(AutoStop.AUTO_STOP_STOP));
        // Both modes are checked on the way back, so a preset stored with the stop-limit mode must
        // not reopen as plain STOP.
        assertSame(AttachedOrderType.STOP_LIMIT, AttachedOrderType.fromAutoStop(AutoStop.AUTO_STOP_LMT));
    }
}
