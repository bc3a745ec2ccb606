/*
 * Answers a resize of the watched component by passing its desktop pane to DesktopPane.refreshOf.
 * Other component events do nothing.
 */
package feature.desktop;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DesktopResizeHandler extends ComponentAdapter {
	final DesktopPane desktop;

	DesktopResizeHandler(DesktopPane desktopPane) {
		this.desktop = desktopPane;
	}

	@Override
	public void componentResized(ComponentEvent c) {
		DesktopPane.refreshOf(this.desktop);
	}
}
