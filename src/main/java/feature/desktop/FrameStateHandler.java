/*
 * Reacts to a state change on the desktop. When the owner has an active form, it brings that form
 * to the front. When the new state is false, it clears the selection of the selected frame.
 */
package feature.desktop;

import jclient.ClientWindow;

class FrameStateHandler implements StateChangeListener {

	final DesktopPane desktop;

	FrameStateHandler(DesktopPane contentPane) {
		this.desktop = contentPane;
	}

	@Override
	public void stateChanged(boolean param) {
		boolean boolVar = DesktopContainer.flowFlag;
		boolean disposeWindow = DesktopPane.ownerOf(this.desktop).hasActiveForm();
		if(!boolVar) {
			if(disposeWindow) {
				ClientWindow form = this.desktop.getActiveOrCurrentForm();
				if(form != null) {
					form = this.desktop.getActiveOrCurrentForm();
					form.bringToFront();
				}
			}
			// From here on, the parameter alone decides whether the selected frame is deselected.
			disposeWindow = param;
		}

		if(!disposeWindow) {
			DesktopFrame systemint = DesktopPane.selectedFrameOf(this.desktop);
			if(!boolVar) {
				if(systemint == null) {
					return;
				}
				systemint = DesktopPane.selectedFrameOf(this.desktop);
			}
			systemint.updateSelection(false, false);
		}
	}
}
