/*
 * Right-aligns a text field and converts its text to and from int. setValue and getValue are
 * inverses, so Integer.MAX_VALUE round-trips through an empty field.
 */
package feature.configure.order;

import javax.swing.JTextField;

/**
 * A whole-number field; empty (or not a number) is no value, Integer.MAX_VALUE.
 */
class IntegerField extends JTextField {
    private static final long serialVersionUID = 1L;

    private jfix.SecType secType;

    IntegerField(int columns) {
        super(columns);
        setHorizontalAlignment(RIGHT);
    }

    public int getValue() {
        try {
            String text = getText().trim();
            // Surrounding spaces are ignored: " 42 " reads as 42, while "4.2" or "abc" reads as
            // Integer.MAX_VALUE.
            return text.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** The security type of the preset whose value the field shows. */
    public void setSecType(jfix.SecType secType) {
        // Only stored here for callers to read back; the field's parsing ignores it.
        this.secType = secType;
    }

    public jfix.SecType getSecType() {
        return secType;
    }

    public void setValue(int value) {
        setText(value == Integer.MAX_VALUE ? "" : Integer.toString(value));
    }
}
