/*
 * Lets the user drag the undecorated attribution window. A press records the grab point in window
 * coordinates, each drag moves the window so that point stays under the pointer, and a release
 * ends the drag.
 */
package rallero;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Moves the attribution window (it has no title bar of its own) while the mouse drags it.
 */
final class DragListener extends MouseAdapter {
	final MarketDataAttributionWindow window;
	/** Where the drag started, in the window's coordinates; null while no drag runs. */
	private Point start;

	DragListener(MarketDataAttributionWindow window, Point start) {
		this.window = window;
		this.start = start;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// The point is converted to the window's coordinates so a press on any child component
		// still gives the offset from the window's corner.
		start = javax.swing.SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), window);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		start = null;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (start != null) {
			Point p = e.getLocationOnScreen();
			// Subtracting the grab offset keeps the window's corner the same distance from the
			// pointer; for example, a grab at (10,5) with the pointer at (300,200) on screen puts
			// the window at (290,195).
			window.setLocation(p.x - start.x, p.y - start.y);
		}
	}

}
