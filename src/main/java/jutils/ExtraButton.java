/*
 * Builds a Swing button showing the given text; a press calls the dialog's on3dButn, while
 * CancelButton calls onCancelAction.
 */
package jutils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/**
 * The extra action button of an OkCancelDialog, placed after OK and Cancel.
 */
class ExtraButton extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	private final OkCancelDialog dialog;

	ExtraButton( OkCancelDialog dialog, String text) {
		super( text);
		this.dialog = dialog;
	}

	JButton build() {
		return new JButton( this);
	}

	@Override
	public void actionPerformed( ActionEvent e) {
		dialog.on3dButn();
	}
}
