package veldaren.spinner;

import javax.swing.JTextField;

/**
 * Text field for a price, right aligned.
 */
public class PriceSpinner extends JTextField {

    public PriceSpinner() {
        setHorizontalAlignment(RIGHT);
    }
}
