package veldaren.sidecar;

import java.awt.Window;

/**
 * Task for moving a window to the given location
 */
class SetLocationTask implements Runnable {

	final Window window;
	final int x;
	final int y;
	final SidecarWindow sidecar;

	SetLocationTask(SidecarWindow sidecar, Window window, int x, int y) {
		this.sidecar = sidecar;
		this.window = window;
		this.x = x;
		this.y = y;
	}

	/**
	 * If the target is a SidecarWindow, its overridden setLocation also applies the layout
	 * constraint.
	 */
	@Override
	public void run() {
		// Reposition
		window.setLocation(x, y);
	}
}
