/*
 * Contract for enums that pair a message code with a display text, plus a static helper that loads
 * such values into a Swing combo box.
 */
package jfix;

import javax.swing.JComboBox;

/**
 * The enums of order values that pages and order attributes choose from: each constant has the
 * code the order message carries and the text the choosers show.
 */
public interface TwsEnum {
	String getCode();

	String getDisplayName();

	/** Puts the values into the chooser, the chooser's own items replaced. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static void fillCombo(TwsEnum[] values, JComboBox combo) {
		// Clearing first means filling the box again never duplicates entries; items are added in
		// array order.
		combo.removeAllItems();
		for (TwsEnum value : values) {
			combo.addItem(value);
		}
	}
}
