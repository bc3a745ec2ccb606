/*
 * Checks that SizeFormatDocument.refresh rewrites the held size in compact form only when that
 * form reads back as the same size. 1500 becomes "1.5K", while 1234 stays as typed.
 */
package norrivio.attribs.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SizeFormatDocumentTest {

    /**
     * OrderSizeFormatter refreshes the size field on every size-type change; the size it holds
     * is written compact only where the compact text reads back as the same size.
     */
    @Test
    public void refreshKeepsTheSize() throws Exception {
        SizeFormatDocument document = new SizeFormatDocument();
        document.insertString(0, "1500", null);
        document.refresh();
        assertEquals("1.5K", document.getText(0, document.getLength()));

        // replace swaps the whole text for the new size before the next refresh.
        document.replace(0, document.getLength(), "1234", null);
        document.refresh();
        assertEquals("1234", document.getText(0, document.getLength()));
    }
}
