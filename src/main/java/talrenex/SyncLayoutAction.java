/*
 * Reapplies the menu window's current layout to that same window when the action fires.
 */
package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SyncLayoutAction implements ActionListener {
	final LayoutMenu panel;
	SyncLayoutAction( LayoutMenu panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		ExecWindow.applyLayout( panel.window, 
			ExecWindow.getLayout( panel.window));
	}

}
