/*
 * Repaints the panel's combo table each time the panel's refresh timer fires.
 */
package feature.spreadbuilder.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelRepaintListener implements ActionListener {
	final SpreadBuilderPanel3 panel;
	
	PanelRepaintListener(SpreadBuilderPanel3 panel) {
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		this.panel.combo.repaint();
	}
}
