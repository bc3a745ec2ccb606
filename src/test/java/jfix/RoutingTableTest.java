/*
 * Checks how RoutingTable parses its semicolon-separated route string, answers flag questions for
 * each route and lists the route names, and how SMART and IBCX convert between display names and
 * routing codes.
 */
package jfix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RoutingTableTest {

    /** "route/description/flags/options" entries; IBCX is shown as SMART; SMART, ISE, GLOBEX lead the names. */
    @Test
    public void entriesFlagsAndRouteNames() {
        // Flags "1000001" set digits 0 and 6 for SMART. ARCA's "0010000" sets digit 2, and it has
        // no digit 7. IBSX has no flags, and the lowercase "ibcx" entry is found under SMART.
        RoutingTable table = new RoutingTable("ibcx/Smart routing/1000001/3,5;ARCA/Arca/0010000;IBSX/Internal;BOX//1");
        assertEquals("Smart routing", table.findEntry("SMART").getDescription());
        assertTrue(table.hasFlagZero("SMART"));
        assertTrue(table.hasFlagSix("SMART"));
        // Digits 4 and 5 of SMART's flags are both 0, so hasFlag giving true for 5 and false for 4
        // matches the options "3,5".
        assertTrue(table.hasFlag("SMART", 5));
        assertFalse(table.hasFlag("SMART", 4));
        assertTrue(table.hasFlagTwo("ARCA"));
        assertFalse(table.hasFlagSeven("ARCA"));
        // StringTokenizer skips the empty description: "1" becomes BOX's description
        assertEquals("1", table.findEntry("BOX").getDescription());
        // For a route missing from the table, flag questions answer false and findEntry gives
        // null.
        assertFalse(table.hasFlagZero("NYSE"));
        assertNull(table.findEntry("NYSE"));
        // Table routes follow the three leading names in string order; SMART isn't listed twice,
        // and IBSX doesn't appear.
        assertArrayEquals(new String[] {"SMART", "ISE", "GLOBEX", "ARCA", "BOX"}, table.getRouteNames());
        // A null string still gives the three leading names.
        assertArrayEquals(new String[] {"SMART", "ISE", "GLOBEX"}, new RoutingTable(null).getRouteNames());
    }

    /** SMART is sent as IBCX only for USD; IBCX always reads back as SMART. */
    @Test
    public void routingCodes() {
        // The currency decides: with USD SMART goes out as IBCX, and with EUR it stays SMART.
        assertEquals("IBCX", RoutingTable.toRoutingCode("SMART", "USD"));
        assertEquals("SMART", RoutingTable.toRoutingCode("SMART", "EUR"));
        assertEquals("SMART", RoutingTable.toDisplayRoute("IBCX"));
        assertEquals("ARCA", RoutingTable.toDisplayRoute("ARCA"));
    }
}
