/*
 * Checks that a field from DocumentUtils.createField(4, false) keeps decimal text as it was set
 * and parses it back as a number, including a negative one.
 */
package trader.common.document;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DocumentUtilsCreateFieldTest {

    /**
     * feature/configure/order/ComboOffsetPanel keeps a price offset in a createField field:
     * setValue writes String.valueOf(offset) and applyTo reads it back with parseDouble (an empty field
     * removes the stored offset), so the field must take a decimal number.
     */
    @Test
    public void fieldTakesADecimalNumber() {
        DocumentUtils field = DocumentUtils.createField(4, false);
        field.setText(String.valueOf(0.25));
        // The text is kept unchanged rather than reformatted, and getNumber parses it exactly,
        // since the tolerance is 0.
        assertEquals("0.25", field.getText());
        assertEquals(0.25, field.getNumber(), 0);
        // A leading minus sign is accepted.
        field.setText("-1.5");
        assertEquals(-1.5, field.getNumber(), 0);
    }
}
