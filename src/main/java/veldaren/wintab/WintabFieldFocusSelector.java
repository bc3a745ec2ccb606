package veldaren.wintab;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/** Selects the whole text of a field when it gains the focus. */
class WintabFieldFocusSelector extends FocusAdapter {

	final JTextField field;
	final WintabContractController controller;

	WintabFieldFocusSelector(WintabContractController controller, JTextField field) {
		this.controller = controller;
		this.field = field;
	}

	@Override
	public void focusGained(FocusEvent event) {
		// Selecting from 0 to the text length means the next keystroke replaces the whole entry.
		field.setSelectionStart(0);
		field.setSelectionEnd(field.getText().length());
	}
}
