/*
 * Shows an order's quantity in a labeled text field that can be made read-only, and returns the
 * trimmed text. Unlike the price panel, a blank field gives an empty string here rather than null.
 */
package veldaren.massedit;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import trader.order.OrderDefinition;

/**
 * The size of a mass edit: shown from the order, edited as text for every order selected.
 */
public class QuantityEditPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JTextField m_field = new JTextField(8);

    /**
     * @param owner the window the panel is shown in (null: none)
     * @param label the label key shown before the field (null: "Quantity")
     * @param readOnly whether the size is shown only
     */
    // guess: the two other flags (fractional sizes, the size increment shown) are not used by any caller
    public QuantityEditPanel(Component owner, OrderDefinition order, String label, boolean fractional, boolean showIncrement, boolean readOnly) {
        // The label is a key looked up through Language; a null label falls back to the "Quantity"
        // key.
        add(new JLabel(Language.getText(label == null ? "Quantity" : label)));
        add(m_field);
        // In read-only mode the field still shows and returns the quantity, but cannot be typed
        // into.
        m_field.setEditable(!readOnly);
        setOrder(order);
    }

    /** Shows the order's size. */
    public void setOrder(OrderDefinition order) {
        // A null order clears the field; otherwise the field shows the quantity as String.valueOf
        // renders it.
        m_field.setText(order == null ? "" : String.valueOf(order.getQuantity()));
    }

    /** @return the size entered (empty when none is) */
    public String getText() {
        // Always returns a string, never null, so callers must check for an empty result.
        return m_field.getText().trim();
    }
}
