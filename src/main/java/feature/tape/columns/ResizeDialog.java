/*
 * Wraps a yes/no confirmation box and keeps whether the user said yes to letting the window grow.
 */
package feature.tape.columns;

import java.awt.Component;

import javax.swing.JOptionPane;

import feature.messages.DesktopMessage;

/**
 * Asks the user whether the time and sales window may grow to show its wider columns.
 */
public class ResizeDialog {

	private final Component parent;
	private final DesktopMessage message;
	private final String text;
	private boolean confirmed;

	public ResizeDialog(Component parent, DesktopMessage message, String text) {
		this.parent = parent;
		this.message = message;
		this.text = text;
	}

	public void showDialog() {
		// Only YES counts. NO or closing the box leaves confirmed false, and each call replaces
		// the previous answer.
		confirmed = JOptionPane.showConfirmDialog(parent, text, message.getTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	public boolean isConfirmed() {
		// False until showDialog has been answered with YES.
		return confirmed;
	}
}
