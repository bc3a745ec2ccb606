/*
 * Right-aligned text field whose value is its trimmed text.
 */
package veldaren.spinner;

import javax.swing.JTextField;

/**
 * Right-aligned text field holding the value of a spinner as the user sees it.
 */
public class SpinnerField extends JTextField {

    public SpinnerField() {
        setHorizontalAlignment(RIGHT);
    }

    /** The value as shown, without surrounding blanks. */
    public String getValueText() {
        // Text that is only blanks gives "".
        return getText().trim();
    }
}
