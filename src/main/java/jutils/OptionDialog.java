/*
 * Pairs a JOptionPane with the dialog that shows it and keeps both until display. display shows
 * the dialog, disposes of it, and then reads the value from the pane.
 */
package jutils;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * An option dialog built ahead of showing it (Dialogs.create), so the caller can still lay out
 * its message inside the dialog before display().
 */
public class OptionDialog
{
	private final JOptionPane pane;
	private final JDialog dialog;

	OptionDialog( JOptionPane pane, JDialog dialog) {
		this.pane = pane;
		this.dialog = dialog;
	}

	public JDialog getDialog() {
		return dialog;
	}

	/**
	 * Shows the dialog modally and disposes of it once closed.
	 * @return the index of the option chosen, -1 when the dialog was closed without one
	 */
	public int display() {
		// For a modal dialog setVisible returns only once the dialog closes, so the value read
		// below is the one the user chose.
		dialog.setVisible( true);
		dialog.dispose();
		Object value = pane.getValue();
		Object[] options = pane.getOptions();
		if (options != null) {
			for (int i = 0; i < options.length; i++) {
				if (options[i].equals( value)) {
					return i;
				}
			}
		}
		// Without custom options the pane's value is an Integer such as JOptionPane.YES_OPTION and
		// is returned as it is; any other value gives -1.
		return value instanceof Integer ? ((Integer) value).intValue() : -1;
	}
}
