package veldaren.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects the button when it is clicked while unselected;
 * clicks on a selected button are ignored
 */
class GuardedToggleListener implements ActionListener {

	private final SidecarToggleButton button;

	GuardedToggleListener(SidecarToggleButton button) {
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(!button.isToggled()) {
			// Only reached while unselected, so this always sets it to true; a click on a selected
			// button fires nothing.
			button.setToggled(!button.isToggled());
			button.fireClick(e);
		}
	}

}
