package veldaren.spinner;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Text field for a price, right aligned. It remembers whether the user has typed into it since
 * the flag was last cleared, so a program update can leave a user's entry alone.
 */
public class PriceSpinner extends JTextField {
    private boolean modified;

    public PriceSpinner() {
        setHorizontalAlignment(RIGHT);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                if (isEditable()) {
                    modified = true;
                }
            }
        });
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /** The contract priced: its description shows as the field's tooltip. */
    public void setContract(jclient.Contract2 contract) {
        setToolTipText(contract == null ? null : contract.getDescription());
    }

    private PriceFormat format;

    /** A field for prices of the contract, read and shown in the contract's price format. */
    public PriceSpinner(jclient.Contract2 contract) {
        this();
        setContract(contract);
        format = new PriceFormat(contract, this);
    }

    public void setFormat(PriceFormat format) {
        this.format = format;
    }

    /** The format the field reads and shows prices in. */
    public PriceFormat getFormatter() {
        if (format == null) format = new PriceFormat(null, this);
        return format;
    }

    /** Whether the user can type into the field. */
    public void setInputEnabled(boolean enabled) {
        setEditable(enabled);
    }

    /** Shows the price, in the field's price format if it has one; Double.MAX_VALUE (no price, as getDoubleValue gives for an empty field) shows empty. */
    public void setValue(double value) {
        setText(format != null ? format.format(value) : value == Double.MAX_VALUE ? "" : Double.toString(value));
    }

    /** The number in the field, or Double.MAX_VALUE when it holds none. */
    public double getDoubleValue() {
        try {
            return Double.parseDouble(getText().trim());
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
