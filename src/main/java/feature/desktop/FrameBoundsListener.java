/*
 * Calls the controller's refreshLayout after every resize and every move of the watched component,
 * so a change of position is handled the same way as a change of size.
 */
package feature.desktop;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FrameBoundsListener extends ComponentAdapter {
	final DesktopWindowController owner;

	FrameBoundsListener(DesktopWindowController desktopWindowController) {
		this.owner = desktopWindowController;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		this.owner.refreshLayout();
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
	 */
	@Override
	public void componentMoved(ComponentEvent e) {
		this.owner.refreshLayout();
	}
}
