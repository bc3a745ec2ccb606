/*
 * Swing action behind a dialog's OK button; build wraps it in a new JButton, and each click calls
 * the dialog's onOkAction on the event dispatch thread.
 */
package jutils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/**
 * The OK button of an OkCancelDialog: runs the dialog's OK handling.
 */
class OkButton extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	private final OkCancelDialog dialog;

	OkButton( OkCancelDialog dialog, String text) {
		super( text);
		this.dialog = dialog;
	}

	JButton build() {
		return new JButton( this);
	}

	@Override
	public void actionPerformed( ActionEvent e) {
		dialog.onOkAction();
	}
}
