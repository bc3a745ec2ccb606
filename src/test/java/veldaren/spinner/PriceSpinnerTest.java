/*
 * Checks that PriceSpinner shows Double.MAX_VALUE as empty text but still returns it from
 * getDoubleValue, and that an ordinary price such as 101.5 comes back exactly as set.
 */
package veldaren.spinner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PriceSpinnerTest {

    /**
     * Combo panel: ComboInputPanel.setPricing puts OptionCombo's stock
     * price, Double.MAX_VALUE until a quote comes, into its stock price field (a
     * trader.option.combo.NumericSpinnerModel); no price shows an empty field, which reads back as
     * no price.
     */
    @Test
    public void noPriceShowsAnEmptyField() {
        PriceSpinner field = new PriceSpinner();
        field.setValue(Double.MAX_VALUE);
        assertEquals("", field.getText());
        // A delta of 0.0 demands the exact value, so an empty field that read back as zero or NaN
        // would fail here.
        assertEquals(Double.MAX_VALUE, field.getDoubleValue(), 0.0);
        field.setValue(101.5);
        assertEquals(101.5, field.getDoubleValue(), 0.0);
    }
}
