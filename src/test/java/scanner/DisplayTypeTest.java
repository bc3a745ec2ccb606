/*
 * Exercises DisplayType, the per-column display choice of the scanner tables. One test checks
 * getSupportedType, which takes a requested type and the list a column offers and picks an offered
 * type along a fixed fallback chain, or DISABLED. The other checks the flags for value, gradient
 * and inside-chart support, and withoutInsideChart, which strips a chart from a type.
 */
package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class DisplayTypeTest {

    /**
     * Scanner columns: a column asks for its display; when the column does not offer it, a bar or line
     * display falls back to its plain variant, then to DATA, then to DISABLED.
     */
    @Test
    public void unsupportedDisplayFallsBack() {
        // When the requested type itself is in the list it is returned unchanged, before any
        // fallback is tried.
        assertEquals(DisplayType.DATA_PLUS_BAR, DisplayType.DATA_PLUS_BAR.getSupportedType(
                Arrays.asList(DisplayType.DATA_PLUS_BAR)));
        // DATA_PLUS_BAR is missing and the list holds DATA and LINE, so the result is DATA; LINE
        // is a different chart kind and is never picked for a bar request.
        assertEquals(DisplayType.DATA, DisplayType.DATA_PLUS_BAR.getSupportedType(
                Arrays.asList(DisplayType.DATA, DisplayType.LINE)));
        // Only LINE is offered, which is not on DATA_PLUS_BAR's chain, so the result is DISABLED
        // rather than the one type the column does offer.
        assertEquals(DisplayType.DISABLED, DisplayType.DATA_PLUS_BAR.getSupportedType(
                Arrays.asList(DisplayType.LINE)));
        // INDICATOR is not offered; BAR is in the list but not on INDICATOR's chain, so the chain
        // goes on to DATA.
        assertEquals(DisplayType.DATA, DisplayType.INDICATOR.getSupportedType(
                Arrays.asList(DisplayType.DATA, DisplayType.BAR)));
        // An empty list gives DISABLED even for LABEL, a type that shows the value.
        assertEquals(DisplayType.DISABLED, DisplayType.LABEL.getSupportedType(
                Collections.<DisplayType>emptyList()));
    }

    /** Which displays show the value, a gradient, or a chart inside the cell; dropping the chart keeps the value. */
    @Test
    public void displayKinds() {
        assertTrue(DisplayType.LABEL.isDataSupported());
        assertFalse(DisplayType.BAR.isDataSupported());
        assertTrue(DisplayType.DATA_PLUS_INDICATOR.isGradientSupported());
        assertFalse(DisplayType.DATA_PLUS_BAR.isGradientSupported());
        assertTrue(DisplayType.DATA_PLUS_LINE.isEnableInsideChart());
        assertFalse(DisplayType.INDICATOR.isEnableInsideChart());
        // Both the chart-only LINE and DATA_PLUS_LINE map to DATA, while DATA_PLUS_INDICATOR,
        // which has no inside chart, is returned as it is.
        assertEquals(DisplayType.DATA, DisplayType.LINE.withoutInsideChart());
        assertEquals(DisplayType.DATA, DisplayType.DATA_PLUS_LINE.withoutInsideChart());
        assertEquals(DisplayType.DATA_PLUS_INDICATOR, DisplayType.DATA_PLUS_INDICATOR.withoutInsideChart());
    }
}
