/*
 * Clears the layout of the menu's window by passing that window to ExecWindow.clearLayout when the
 * action fires.
 */
package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearLayoutAction implements ActionListener {
	final LayoutMenu panel;
	ClearLayoutAction( LayoutMenu panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		ExecWindow.clearLayout( panel.window);
	}

}
