/*
 * Checks AutoStop's int codes and its per-mode price flags. valueOf is overloaded both ways, mode
 * to int and int to mode, and the loop chains the two for every constant.
 */
package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AutoStopTest {

    /** An order preset stores its attached-order mode as an int that reads back the same; unknown ints read as NONE. */
    @Test
    public void storedIntsReadBack() {
        for (AutoStop mode : AutoStop.values()) {
            assertSame(mode, AutoStop.valueOf(AutoStop.valueOf(mode)));
        }
        assertEquals(3, AutoStop.valueOf(AutoStop.BRACKET_DEFAULT));
        assertEquals(11, AutoStop.valueOf(AutoStop.AUTO_TRAILING_STOP_LIMIT));
        // A null mode stores the same int as valueNone().
        assertEquals(AutoStop.valueNone(), AutoStop.valueOf((AutoStop) null));
        // Ints with no mode read back as NONE rather than failing: negative, 12 just past the
        // checked 11, or huge.
        assertSame(AutoStop.NONE, AutoStop.valueOf(-1));
        assertSame(AutoStop.NONE, AutoStop.valueOf(12));
        assertSame(AutoStop.NONE, AutoStop.valueOf(Integer.MAX_VALUE));
    }

    /** Which prices each attached-order mode asks for. */
    @Test
    public void modesNeedTheirPrices() {
        // Bracket and stop flags are separate, so a bracket mode need not have stops.
        assertTrue(AutoStop.BRACKET_STOP_LMT.hasBrackets());
        assertFalse(AutoStop.BRACKET_STOP_LMT.hasStops());
        assertTrue(AutoStop.AUTO_TRAILING_STOP.hasStops());
        assertFalse(AutoStop.AUTO_TRAILING_STOP.usesAutoStopPrice());
        assertTrue(AutoStop.BRACKET_STOP.usesAutoStopPrice());
        assertFalse(AutoStop.BRACKET_STOP.usesAutoStopLmtPrice());
        assertTrue(AutoStop.AUTO_STOP_LMT.usesAutoStopLmtPrice());
        // ADJUSTABLE_STOP needs both the adjusted stop price and the profit trigger price.
        assertTrue(AutoStop.ADJUSTABLE_STOP.usesAdjustedStopPrice() && AutoStop.ADJUSTABLE_STOP.usesStopProfitTriggerPrice());
        assertFalse(AutoStop.AUTO_STOP_STOP.usesAdjustedStopPrice());
        assertTrue(AutoStop.AUTO_SCALE.usesAutoLmtPrice());
        assertFalse(AutoStop.NONE.usesAutoLmtPrice());
    }
}
