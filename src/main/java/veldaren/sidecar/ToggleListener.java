/*
 * Action listener that updates its button's toggle flag and then forwards the event to the
 * button's click listeners.
 */
package veldaren.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Flips the button's toggle state on each click
 */
class ToggleListener implements ActionListener {

	private final SidecarToggleButton button;

	ToggleListener(SidecarToggleButton button) {
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// With skipChecks false, this stores the negation of the flag, so false becomes true and
		// true becomes false; with skipChecks true, the flag keeps its value.
		button.setToggled(SidecarWindow.skipChecks == button.isToggled());
		button.fireClick(e);
	}

}
