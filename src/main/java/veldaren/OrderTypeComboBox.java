/*
 * Combo box filled wholesale from an array of order types and read back as the selected type.
 */
package veldaren;

import javax.swing.DefaultComboBoxModel;

import syvivio.OrderType;

/**
 * Combo box of order types.
 */
public class OrderTypeComboBox extends GenericComboBox<OrderType> {
    private static final long serialVersionUID = 1L;

    public OrderTypeComboBox() {
    }

    /** Replaces the items with the given order types, in their order. */
    public void populate(OrderType[] types) {
        // A new model drops the old items and selection; DefaultComboBoxModel selects the first
        // type when the array is not empty.
        setModel(new DefaultComboBoxModel<>(types));
    }

    public OrderType getSelectedType() {
        return getSelectedValue();
    }
}
