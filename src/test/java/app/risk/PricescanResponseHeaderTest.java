/*
 * Unit-tests PricescanResponseHeader on its own: a header is built from a map of server parameters
 * and a status code, and then its getParam lookups and hasAnyField are checked.
 */
package app.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import trader.common.tag.LabelKeys;

public class PricescanResponseHeaderTest {

    /**
     * Pairs consecutive arguments as key and value; a repeated key keeps the later value, and an
     * odd count throws on the last key.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Price scans: the server's keys are shown under label keys, other keys pass unchanged; the dump time is
     * trimmed, 162000 is replaced, and a blank or absent dump time reads as the default value.
     */
    @Test
    public void paramsAreRenamedAndDumpTimeNormalised() {
        // The server keys products, markets, dumpDate and dumpTimeStr are read back under
        // LabelKeys texts; x has no mapping and is read under its own name.
        PricescanResponseHeader header = new PricescanResponseHeader(
                params("products", "OPT", "markets", "US", "dumpDate", "20240315", "dumpTimeStr", " 162000 ", "x", "y"),
                200);
        assertEquals("OPT", header.getParam(LabelKeys.PRODUCTS.get()));
        assertEquals("US", header.getParam(LabelKeys.MARKETS.get()));
        assertEquals("20240315", header.getParam(LabelKeys.DUMP_DATE.get()));
        // After trimming, the dump time 162000 is shown as the replacement value rather than as a
        // time.
        assertEquals(LabelKeys.REPLACEMENT_VALUE.get(), header.getParam(LabelKeys.DUMP_TIME_STR.get()));
        assertEquals("y", header.getParam("x"));

        // Trimming removes the leading space, and any other dump time is kept as given.
        assertEquals("093000", new PricescanResponseHeader(params("dumpTimeStr", " 093000"), 200)
                .getParam(LabelKeys.DUMP_TIME_STR.get()));
        // A dump time that is blank after trimming reads as the default value, the same as a
        // missing one.
        assertEquals(LabelKeys.DEFAULT_VALUE.get(), new PricescanResponseHeader(params("dumpTimeStr", "  "), 200)
                .getParam(LabelKeys.DUMP_TIME_STR.get()));
        assertEquals(LabelKeys.DEFAULT_VALUE.get(), new PricescanResponseHeader(params(), 200)
                .getParam(LabelKeys.DUMP_TIME_STR.get()));
    }

    /** A 200 reply has fields only once a typed field is set; any other status always has. */
    @Test
    public void okReplyHasFieldsOnlyWithData() {
        // 200 is the success status; the given parameters alone do not make hasAnyField true.
        PricescanResponseHeader ok = new PricescanResponseHeader(params("products", "OPT"), 200);
        assertFalse(ok.hasAnyField());
        ok.setNote("partial");
        assertTrue(ok.hasAnyField());
        // A CODE_ERROR header reports fields even with no parameters.
        assertTrue(new PricescanResponseHeader(params(), PricescanResponseHeader.CODE_ERROR).hasAnyField());
    }
}
