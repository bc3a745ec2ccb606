/*
 * Combo box holding a fixed list of cell values; the no-argument constructor starts it empty.
 */
package veldaren;

import javax.swing.JComboBox;

/**
 * Combo box a table cell is edited with, offering a fixed list of text values (the attached
 * order columns wrap it in a MiscCellEditor).
 */
public class TextCellRenderer extends JComboBox<Object> {

	public TextCellRenderer() {
	}

	public TextCellRenderer(Object[] values) {
		super(values);
	}
}
