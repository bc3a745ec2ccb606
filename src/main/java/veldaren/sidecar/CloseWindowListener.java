/*
 * Action listener that, on each action, disposes the window that holds its button. The window is
 * looked up at click time rather than when the listener is built.
 */
package veldaren.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 *  Disposes the window containing the given button
 */
class CloseWindowListener implements ActionListener {

	private final JButton button;
	private final SidecarFooterPanel footer;

	CloseWindowListener(SidecarFooterPanel footer, JButton button) {
		this.footer = footer;
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// getWindowAncestor returns null when the button is in no window, so the button must be
		// inside a window when the action fires.
		SwingUtilities.getWindowAncestor(button).dispose();
	}

}
