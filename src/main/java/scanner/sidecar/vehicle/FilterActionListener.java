/*
 * Action listener bound to one ClickablePanel within a ClickablePanelGroup. On any action event it
 * asks the group, through its static select method, to select that panel; the event itself is
 * never read.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterActionListener implements ActionListener {
	final ClickablePanelGroup group;
	final ClickablePanel panel;

	FilterActionListener(ClickablePanelGroup clickablePanelGroup, ClickablePanel clickablePanel) {
		this.group = clickablePanelGroup;
		this.panel = clickablePanel;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		ClickablePanelGroup.select(group, this.panel);
	}
}
