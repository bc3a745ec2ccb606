/*
 * Checks two combo helpers. NumericSpinnerModel reads its text as a number and gives
 * Double.MAX_VALUE for text that is not one. WidthTrackingPanel has a preferred width that never
 * shrinks, while its height follows the content.
 */
package trader.option.combo;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import javax.swing.JLabel;

import org.junit.Test;

public class ComboInputTest {

    /** The combo's net and stock price fields read their number; empty or other text is no price (MAX_VALUE). */
    @Test
    public void priceFieldsReadNumbersOrNoPrice() {
        NumericSpinnerModel field = new NumericSpinnerModel();
        field.setText("-1.25");
        assertEquals(-1.25, field.getDoubleValue(), 0);
        field.setText("");
        // Empty text yields MAX_VALUE, the no-price value, rather than 0 or an exception, so
        // callers must test for it.
        assertEquals(Double.MAX_VALUE, field.getDoubleValue(), 0);
    }

    /** The combo's quote header keeps the widest width it had, so it does not shrink as its text gets shorter. */
    @Test
    public void headerWidthOnlyGrows() {
        WidthTrackingPanel panel = new WidthTrackingPanel();
        JLabel text = new JLabel();
        panel.add(text);
        text.setPreferredSize(new Dimension(120, 20));
        assertEquals(new Dimension(120, 20), panel.getPreferredSize());
        text.setPreferredSize(new Dimension(90, 30));
        // The width stays at the earlier 120 though the label now asks for 90, while the height
        // takes the new 30.
        assertEquals(new Dimension(120, 30), panel.getPreferredSize());
        text.setPreferredSize(new Dimension(150, 10));
        // A wider 150 replaces the remembered width.
        assertEquals(150, panel.getPreferredSize().width);
    }
}
