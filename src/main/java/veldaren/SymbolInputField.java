package veldaren;

import javax.swing.JComboBox;

/**
 * Combo box a symbol cell is edited with; its items are contracts, shown by the renderer the
 * caller sets.
 */
public class SymbolInputField extends JComboBox<Object> {

	public SymbolInputField() {
	}
}
