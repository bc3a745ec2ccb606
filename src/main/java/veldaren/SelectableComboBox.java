/*
 * Combo box that refuses to select items its subclass marks as not selectable, and maps each item
 * to a Selector.
 */
package veldaren;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import feature.selector.Selector;

/**
 * Combo box some of whose items may not be chosen: choosing one leaves the selection as it was.
 * Each item stands for a Selector.
 */
public abstract class SelectableComboBox extends JComboBox<Object> {

    public SelectableComboBox() {
    }

    public SelectableComboBox(Object[] items) {
        super(items);
    }

    @SuppressWarnings("unchecked")
    public SelectableComboBox(ComboBoxModel model) {
        super(model);
    }

    /** Whether the item may be chosen. */
    public abstract boolean isSelectable(Object item);

    /** The selector the item stands for. */
    public abstract Selector getSelector(Object item);

    @Override
    public void setSelectedItem(Object item) {
        // Null always passes and clears the selection. A refused item leaves the selection
        // unchanged and fires no event. JComboBox.setSelectedIndex goes through this method too.
        if (item == null || isSelectable(item)) {
            super.setSelectedItem(item);
        }
    }
}
