/*
 * Checks that ArrayUtils.split drops trailing empty parts, so an empty text gives no parts at all,
 * but keeps empty parts between separators.
 */
package jutils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ArrayUtilsSplitTest {

    /**
     * SimulationMgr.simulateComboPermissions reports "exchange(s) is undefined" when
     * split gives no part for an empty parameter, and IndexSelectionPanel.getIndexContracts cuts
     * every part at its ':', so trailing empty parts (an empty text, a trailing ';') are left out; SslSupportUpdater
     * reads record fields by position, so an inner empty field keeps its place.
     */
    @Test
    public void trailingEmptyPartsAreLeftOut() {
        assertArrayEquals(new String[0], ArrayUtils.split("", ";"));
        assertArrayEquals(new String[] { "IBEFP", "ONE", "CBOE" }, ArrayUtils.split("IBEFP;ONE;CBOE", ";"));
        // Worked case: "1,2:A;2,3:B;" ends with ';', so the empty last part is dropped and two
        // parts remain.
        assertArrayEquals(new String[] { "1,2:A", "2,3:B" }, ArrayUtils.split("1,2:A;2,3:B;", ";"));
        // The empty field between the two commas keeps index 1, so "true" stays at index 2.
        assertArrayEquals(new String[] { "host", "", "true" }, ArrayUtils.split("host,,true", ","));
    }
}
