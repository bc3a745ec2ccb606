/*
 * Combo box for editing a symbol cell, with a linear membership test over its current items.
 */
package veldaren;

import java.util.Objects;

import javax.swing.JComboBox;

/**
 * Combo box a symbol cell is edited with; its items are contracts, shown by the renderer the
 * caller sets.
 */
public class SymbolInputField extends JComboBox<Object> {

	public SymbolInputField() {
	}

	/** Whether the box lists an item equal to the given one. */
	public boolean hasItem(Object item) {
		for (int i = 0; i < getItemCount(); i++) {
			// Objects.equals lets a null argument match a null item, and a null item never breaks
			// the scan.
			if (Objects.equals(getItemAt(i), item)) {
				return true;
			}
		}
		return false;
	}
}
