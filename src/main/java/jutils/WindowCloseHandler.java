/*
 * Routes the window-closing event to the dialog's onCancelAction, so closing the window takes the
 * same path as pressing Cancel.
 */
package jutils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing an OkCancelDialog's window counts as Cancel.
 */
class WindowCloseHandler extends WindowAdapter
{
	private final OkCancelDialog dialog;

	WindowCloseHandler( OkCancelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowClosing( WindowEvent e) {
		dialog.onCancelAction();
	}
}
