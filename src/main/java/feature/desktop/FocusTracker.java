/*
 * Forwards window focus gains and losses to the desktop pane's selected frame, wrapping each event
 * with the pane's createFocusEvent.
 */
package feature.desktop;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class FocusTracker implements WindowFocusListener {
	final DesktopPane desktop;

	FocusTracker(DesktopPane desktopPane) {
		this.desktop = desktopPane;
	}

	@Override
	public void windowGainedFocus(WindowEvent we) {
		DesktopFrame eventFrame = (DesktopFrame) this.desktop.getSelectedFrame();
		boolean enabled = DesktopContainer.flowFlag;
		if(enabled) {
			eventFrame.handleFocusGained(this.desktop.createFocusEvent( we ));
			return;
		}

		// With the flag off, nothing is forwarded while no frame is selected.
		if(eventFrame != null) {
			eventFrame.handleFocusGained(this.desktop.createFocusEvent( we ));
		}
	}

	@Override
	public void windowLostFocus(WindowEvent we) {
		boolean enabled = DesktopContainer.flowFlag;
		DesktopFrame eventFrame = (DesktopFrame) this.desktop.getSelectedFrame();
		if(enabled) {
			eventFrame.handleFocusLost(this.desktop.createFocusEvent( we ));
			return;
		}

		if(eventFrame != null) {
			eventFrame.handleFocusLost(this.desktop.createFocusEvent( we ));
		}
	}
}
