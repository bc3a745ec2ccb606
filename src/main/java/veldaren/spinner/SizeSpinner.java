/*
 * Right-aligned size field that reads its text through a replaceable SizeFormat.
 */
package veldaren.spinner;

import java.text.ParseException;

import javax.swing.JTextField;

/**
 * Text field for a size, right aligned, read and shown through its {@link SizeFormat}.
 */
public class SizeSpinner extends JTextField {

    /**
     * Default format with no contract, so getIntValue works before setFormat.
     */
    private SizeFormat format = new SizeFormat(null);

    public SizeSpinner() {
        setHorizontalAlignment(RIGHT);
    }

    public void setFormat(SizeFormat format) {
        this.format = format;
    }

    /** Shows the text as it is, e.g. a size already formatted elsewhere. */
    public void setDisplayValue(String text) {
        // The text is not checked, so text the format cannot read gives Integer.MAX_VALUE later.
        setText(text);
    }

    /** The size in the field, or Integer.MAX_VALUE when it holds none. */
    public int getIntValue() {
        try {
            // "1,234" gives 1234; a fractional size is cut toward zero by intValue.
            return format.parse(getText()).intValue();
        } catch (ParseException e) {
            return Integer.MAX_VALUE;
        }
    }
}
