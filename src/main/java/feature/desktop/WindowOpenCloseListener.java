/*
 * Runs an action when the watched window opens, unless it was built as suppressed. When a window
 * closes, it releases the controller of that window's desktop state and then detaches itself from
 * the window it stores.
 */
package feature.desktop;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenCloseListener extends WindowAdapter {

	final DesktopManagerHolder holder;
	final boolean suppressed;
	final Runnable action;
	final Window window;

	WindowOpenCloseListener(DesktopManagerHolder contentPane, boolean b, Runnable runnable, Window window2) {
		this.holder = contentPane;
		this.suppressed = b;
		this.action = runnable;
		this.window = window2;
	}

	@Override
	public void windowOpened(WindowEvent e) {
		boolean suppressFlag = DesktopContainer.flowFlag;

		Runnable task;
		if(!suppressFlag) {
			if(suppressed) {
				return;
			}
			task = action;
		} else {
			task = action;
		}		
		task.run();
	}

	@Override
	public void windowClosed(WindowEvent e) {
		boolean b = DesktopContainer.flowFlag;
		
		FrameHost frameHost = DesktopManagerHolder.hostFor(holder, e.getWindow());
		if(!b) {
			if(frameHost != null) {
				DesktopState state = frameHost.getDesktopState();
				if(b) {
					return;
				}

				if(state != null) {
					state.getController().release();
				}
			}

			// Removes this listener from the window stored at construction, not from the event's
			// window, so the cleanup runs once for that window.
			this.window.removeWindowListener(this);
		}
	}
}
