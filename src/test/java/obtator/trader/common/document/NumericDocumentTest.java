/*
 * Types strings one by one into NumericDocument instances and checks which inserts are kept.
 */
package obtator.trader.common.document;

import static org.junit.Assert.assertEquals;

import javax.swing.text.BadLocationException;

import org.junit.Test;

public class NumericDocumentTest {

    private static String type(NumericDocument doc, String... inputs) throws BadLocationException {
        for (String input : inputs) {
            // Each input goes at the end, as typing would put it.
            doc.insertString(doc.getLength(), input, null);
        }
        return doc.getText(0, doc.getLength());
    }

    /** Size and number fields of order entry: digits pass, '-' only where a sign is allowed, nothing past the length. */
    @Test
    public void onlyDigitsAndAllowedSignAreTaken() throws BadLocationException {
        // Inserts are taken or refused whole, so 1.5 adds nothing, not even its digits.
        assertEquals("-12", type(new NumericDocument(5, false), "-", "12", "1.5", "x"));
        assertEquals("12345", type(new NumericDocument(5, false), "123", "45", "6"));
        // With this constructor a lone - and -3 are both refused, leaving 12.
        assertEquals("12", type(new NumericDocument(false), "-", "12", "-3"));
        assertEquals(11, new NumericDocument(true).getMaxLength());
    }
}
