/*
 * Checks PriceScan.eval, which gives a scan's value at a price from straight lines between its
 * points; the scan helper adds the points from alternating price and value arguments.
 */
package calvarel.ia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The value of a price scan between, on and beyond its points (a scan moved to a new price reads its end values beyond them). */
public class PriceScanEvalTest {

    private static PriceScan scan(double... xy) {
        PriceScan scan = new PriceScan(PriceScanIf.PriceScanType.PS_TYPE_PS);
        // Arguments alternate price and value; an odd count throws on the last price.
        for (int i = 0; i < xy.length; i += 2) scan.addPricePoint(xy[i], xy[i + 1]);
        return scan;
    }

    @Test
    public void valuesAlongTheScan() {
        PriceScan call = scan(130, 30, 100, 5, 70, 0); // points in any order
        // 115 lies between 100 (5) and 130 (30), so the value is 5 + 15 × 25/30 = 17.5.
        assertEquals(17.5, PriceScan.eval(call, 115), 1e-9);
        assertEquals(5, PriceScan.eval(call, 100), 1e-9);
        // The two top points rise 25 over 30, so 10 past 130 adds about 8.33, giving about 38.33.
        assertEquals(30 + 10 * 25.0 / 30, PriceScan.eval(call, 140), 1e-9); // beyond the top: on the line of the two top points
        PriceScan stock = scan(65, 6500, 50, 5000, 35, 3500);
        assertEquals(6510.4, PriceScan.eval(stock, 65.104), 1e-9); // a scan moved to a price a little higher
        // Below the lowest point, the line through 35 (3500) and 50 (5000), with a slope of 100,
        // continues, so 34 gives 3400.
        assertEquals(3400, PriceScan.eval(stock, 34), 1e-9);
        // A single point gives the same value at any price.
        assertEquals(7, PriceScan.eval(scan(100, 7), 150), 1e-9);
        // With no points there is no value, and eval returns NaN.
        assertTrue(Double.isNaN(PriceScan.eval(scan(), 100)));
    }
}
