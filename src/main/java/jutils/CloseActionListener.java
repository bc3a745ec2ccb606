/*
 * Ends the dialog the same way as its Cancel button does, by calling onCancelAction on the dialog
 * it was built with.
 */
package jutils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The escape key of an OkCancelDialog: cancels it.
 */
class CloseActionListener implements ActionListener
{
	private final OkCancelDialog dialog;

	CloseActionListener( OkCancelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed( ActionEvent e) {
		dialog.onCancelAction();
	}
}
