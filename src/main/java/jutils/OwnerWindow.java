/*
 * Wraps a window and hands it back as a JFrame or a JDialog, whichever it is; for any other kind
 * of window, or for null, both getters answer null.
 */
package jutils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * The window a component lies in, seen as a frame or as a dialog.
 */
public class OwnerWindow
{
	private final Window window;

	public OwnerWindow( Window window) {
		this.window = window;
	}

	/** The window if it is a frame, else null. */
	public JFrame getFrame() {
		return window instanceof JFrame ? (JFrame) window : null;
	}

	/** The window if it is a dialog, else null. */
	public JDialog getDialog() {
		return window instanceof JDialog ? (JDialog) window : null;
	}
}
