/*
 * Opens the sidecar's spread builder as a tab from the footer menu.
 */
package feature.spreadbuilder.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientApp;

import pelbetec.selection.SelectionGroup;

class SelectionOpenListener implements ActionListener {
	final SearchEntry owner;

	SelectionOpenListener(SearchEntry owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.owner.hideMenu();
		// The new tab joins the window group of the sidecar's window, or WindowGroup.GROUP_NONE
		// when the sidecar is not inside a GroupWindow.
		ClientApp.getInstance().getWindowManager().getTabFrames().openTab(this.owner.sidecar.builder, new SelectionGroup(SpreadBuilderSidecar2.getWindowGroup(this.owner.sidecar)));
	}
}
