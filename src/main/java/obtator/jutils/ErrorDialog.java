/*
 * show opens a modal JOptionPane error box with no title and returns once it is closed.
 */
package obtator.jutils;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Shows an error message to the user.
 */
public final class ErrorDialog
{
	private ErrorDialog() {
	}

	/** Shows the message in an error dialog over the parent (centred on the screen when null). */
	public static void show( Component parent, String message) {
		JOptionPane.showMessageDialog( parent, message, null, JOptionPane.ERROR_MESSAGE);
	}
}
