/*
 * Checks the PutCallCodes conversions between the P and C letters, the FIX codes 0, 1 and 2, their
 * labels, and parsed text, including what unknown input turns into.
 */
package jfix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PutCallCodesTest {

    /** P/C map to FIX 0/1 and back; anything else is FIX 2 one way and '?' the other. */
    @Test
    public void fixCodesRoundTrip() {
        assertEquals('0', PutCallCodes.toFixCode('P'));
        assertEquals('1', PutCallCodes.toFixCode('C'));
        assertEquals('2', PutCallCodes.toFixCode('?'));
        // Round trips: P to '0' and back to P, C to '1' and back to C; the fallback '2' doesn't
        // return to its input but becomes '?'.
        assertEquals('P', PutCallCodes.fromFixCode(PutCallCodes.toFixCode('P')));
        assertEquals('C', PutCallCodes.fromFixCode(PutCallCodes.toFixCode('C')));
        assertEquals('?', PutCallCodes.fromFixCode('2'));
    }

    /** Labels are read from the FIX code; parsing looks at the first letter only, case sensitive. */
    @Test
    public void labelsAndParsing() {
        assertEquals("Put", PutCallCodes.describe('0'));
        assertEquals("CALL", PutCallCodes.describeUpper('1'));
        // 'P' is a letter and not a FIX code, so describe gives its unknown label.
        assertEquals("???", PutCallCodes.describe('P'));
        assertEquals('C', PutCallCodes.parseCode("Call"));
        assertEquals('P', PutCallCodes.parseCode("P"));
        assertEquals('?', PutCallCodes.parseCode("put"));
        // Null is parsed to '?' as well and does not throw.
        assertEquals('?', PutCallCodes.parseCode(null));
    }
}
