/*
 * Wraps JOptionPane: a plain message dialog, a modal option dialog that returns its pane after
 * closing, and an option dialog built for later display.
 */
package jutils;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Modal option and message dialogs.
 */
public final class Dialogs
{
	private Dialogs() {
	}

	/** Shows the message with the JOptionPane message type. */
	public static void showMessage( Component parent, String message, int messageType) {
		JOptionPane.showMessageDialog( parent, message, null, messageType);
	}

	/**
	 * Shows the message with one button per option, the option at initialIndex selected, and
	 * returns the pane; its value is the option chosen, or not an option when the dialog was
	 * closed.
	 */
	public static JOptionPane showOptions( Component parent, Object message, int messageType, Object[] options,
			int initialIndex) {
		// options must be non-null and initialIndex within its bounds, or the array access throws
		// before any dialog is made.
		JOptionPane pane = new JOptionPane( message, messageType, JOptionPane.DEFAULT_OPTION, null, options,
			options[initialIndex]);
		JDialog dialog = pane.createDialog( parent, null);
		// createDialog gives a modal dialog, so this line blocks until the user answers or closes
		// it; the pane keeps its value after dispose.
		dialog.setVisible( true);
		dialog.dispose();
		return pane;
	}

	/**
	 * Builds, without showing it, a dialog with the message and one button per option, the
	 * option at initialIndex selected; OptionDialog.display() shows it.
	 */
	public static OptionDialog create( Component parent, int messageType, Object message, int optionType,
			Object[] options, int initialIndex) {
		JOptionPane pane = new JOptionPane( message, messageType, optionType, null, options,
			options[initialIndex]);
		return new OptionDialog( pane, pane.createDialog( parent, null));
	}
}
