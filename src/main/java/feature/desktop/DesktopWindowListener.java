/*
 * Tracks the host window's lifecycle for a desktop container. Opening and deiconifying start tasks
 * after a 300 ms delay through TaskQueue, while iconifying and closing mark the container inactive
 * at once.
 */
package feature.desktop;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import obtator.jutils.thread.TaskQueue;

class DesktopWindowListener extends WindowAdapter {

	/** Container */
	final DesktopContainer container;

	DesktopWindowListener(DesktopContainer jseContainer) {
		super();
		this.container = jseContainer;
	}

	@Override
	public void windowOpened(WindowEvent e) {
		// Run after a 300 ms delay
		TaskQueue.runLater(300, new WindowOpenedTask(this));
	}

	@Override
	public void windowIconified(WindowEvent e) {
		// Unlike deiconify, losing the window's visible state needs no delay.
		DesktopContainer.setActiveState(this.container, false);
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		// Run after a 300 ms delay
		TaskQueue.runLater(300, new WindowDeiconifiedTask(this));
	}

	@Override
	public void windowClosed(WindowEvent e) {
		DesktopContainer.setActiveState(this.container, false);
	}


}
