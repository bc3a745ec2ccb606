/*
 * Closes the sidecar's spread builder from the footer menu.
 */
package feature.spreadbuilder.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SidecarCloseListener implements ActionListener {
	final SearchEntry owner;

	SidecarCloseListener(SearchEntry owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.owner.hideMenu();
		// The menu is hidden first, before the builder is destroyed.
		this.owner.sidecar.builder.destroy();
	}
}
