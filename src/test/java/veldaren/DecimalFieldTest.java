/*
 * Checks that DecimalField returns values exactly as they were set, uses Double.MAX_VALUE as its
 * no-value marker in both directions, and shows a whole number without a decimal part.
 */
package veldaren;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DecimalFieldTest {

    /**
     * Order presets: feature/configure/order/OrderFieldsPanel shows a preset's
     * target-relative price and scale step with setValue and saves getValue back, and takes
     * getValue() == Double.MAX_VALUE for an empty step; so a value reads back as it was shown, no
     * value shows an empty field, and text that is no number reads as no value.
     */
    @Test
    public void presetValuesReadBackAsShown() {
        DecimalField field = new DecimalField();
        // Delta 0 means a small, a whole and a tiny negative value must each come back unchanged.
        for (double value : new double[] {0.05, 1250.0, -0.00000001}) {
            field.setValue(value);
            assertEquals(value, field.getValue(), 0);
        }
        field.setValue(1250.0);
        assertEquals("1250", field.getText());

        // MAX_VALUE shows as an empty field and reads back as MAX_VALUE.
        field.setValue(Double.MAX_VALUE);
        assertEquals("", field.getText());
        assertEquals(Double.MAX_VALUE, field.getValue(), 0);

        // Text with two decimal points does not parse, and getValue returns the no-value marker.
        field.setText("0.1.2");
        assertEquals(Double.MAX_VALUE, field.getValue(), 0);
    }
}
