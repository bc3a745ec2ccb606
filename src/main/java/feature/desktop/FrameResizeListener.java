/*
 * Calls the controller's refreshDesktop after every resize and every move of the watched
 * component. Show and hide events are ignored.
 */
package feature.desktop;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FrameResizeListener extends ComponentAdapter {
	final DesktopWindowController owner;

	FrameResizeListener(DesktopWindowController desktopWindowController) {
		this.owner = desktopWindowController;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		this.owner.refreshDesktop();
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
	 */
	@Override
	public void componentMoved(ComponentEvent e) {
		this.owner.refreshDesktop();
	}
}
