/*
 * Holds one volatile flag: watch clears it and attaches a FrameMoveListener, and onFrameMoved sets
 * it, so isMoved stays true until the next watch.
 */
package feature.tape.ui;

import javax.swing.JFrame;

/**
 * Tells whether the user moved a tape's frame since it was watched (a moved frame keeps its
 * place; one not moved may be placed again).
 */
public class DebugFlags {

	private volatile boolean moved;

	/** Watches the frame until it is first moved. */
	public void watch(JFrame frame) {
		moved = false;
		frame.addComponentListener(new FrameMoveListener(this, frame));
	}

	public boolean isMoved() {
		return moved;
	}

	static void onFrameMoved(DebugFlags flags) {
		flags.moved = true;
	}
}
