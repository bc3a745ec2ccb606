/*
 * Shows an order's price in a labeled text field and returns the trimmed text the user typed, or
 * null for a blank field.
 */
package veldaren.massedit;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import trader.order.OrderDefinition;

/**
 * The price of a mass edit: shown from the order, edited as text for every order selected.
 */
public class PriceEditPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * A text field 10 columns wide. It holds text only; this panel never parses or checks the
     * number.
     */
    private final JTextField m_field = new JTextField(10);

    public PriceEditPanel(OrderDefinition order) {
        add(new JLabel(Language.getText("Price")));
        add(m_field);
        setOrder(order);
    }

    /** Shows the order's price. */
    public void setOrder(OrderDefinition order) {
        // A null order clears the field; otherwise the field shows the price as String.valueOf
        // renders it.
        m_field.setText(order == null ? "" : String.valueOf(order.getPrice()));
    }

    /** @return the price entered, or null when none is */
    public String getText() {
        // The text is trimmed, so "  12.5 " gives "12.5", and a field holding only spaces counts
        // as empty.
        String text = m_field.getText().trim();
        return text.isEmpty() ? null : text;
    }
}
