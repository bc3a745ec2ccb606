/*
 * Tests both directions of suffixed sizes. PARSER reads K or M, in either case and with grouping
 * commas or a minus sign, into full values. A compact QuantityFormat writes sizes from a thousand
 * up with K or M.
 */
package norrivio.attribs.format;

import static org.junit.Assert.assertEquals;

import java.text.ParseException;

import org.junit.Test;

public class SuffixedNumberFormatTest {

    /**
     * scanner ValueFormatter.parseFieldValue hands a filter value that ends in
     * K or M to PARSER and takes the result as the full number (it does not scale it again).
     */
    @Test
    public void suffixedValuesReadAsFullNumbers() throws ParseException {
        assertEquals(2500000.0, SuffixedNumberFormat.PARSER.parse("2.5M").doubleValue(), 0);
        // Grouping commas are accepted before the suffix: 1,500 times a thousand gives 1,500,000.
        assertEquals(1500000.0, SuffixedNumberFormat.PARSER.parse("1,500K").doubleValue(), 0);
        // A lower-case k counts the same as K, and the sign carries through: -2 times a thousand.
        assertEquals(-2000.0, SuffixedNumberFormat.PARSER.parse("-2k").doubleValue(), 0);
        // Without a suffix the value is read unscaled.
        assertEquals(1500.0, SuffixedNumberFormat.PARSER.parse("1,500").doubleValue(), 0);
    }

    /**
     * feature/market/FxMkSizeDisplay shows bid, ask and volume sizes in the compact
     * QuantityFormat: thousands with K, millions with M, smaller sizes as they are.
     */
    @Test
    public void compactSizesCarryTheirSuffix() {
        // true selects the compact form.
        QuantityFormat compact = new QuantityFormat(true);
        // 999 is below a thousand, so it gets no suffix.
        assertEquals("999", compact.format(999));
        assertEquals("1.5K", compact.format(1500));
        assertEquals("2.5M", compact.format(2500000.0));
    }
}
