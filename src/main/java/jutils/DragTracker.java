/*
 * listen registers one listener on the default drag source, at most once. The listener replaces
 * the shared current snapshot with the pointer location on each move, and clears it when a drop
 * ends. getCurrent starts listening on first use, so drags before that call are not seen.
 */
package jutils;

import java.awt.Point;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;

/**
 * Follows the drag and drop under way in this program, so a drop handler can learn where the
 * pointer is: the current drag, or null when there is none.
 */
public final class DragTracker
{
	/**
	 * volatile because the drag events write it and other code reads it through getCurrent.
	 */
	private static volatile DragTracker current;
	private static boolean listening;

	private final Point location;

	private DragTracker( Point location) {
		this.location = location;
	}

	/** The drag under way, or null when no drag was seen since the last drop. */
	public static DragTracker getCurrent() {
		listen();
		return current;
	}

	/** Where the pointer was last seen in the drag, in screen coordinates. */
	public Point getLocation() {
		// Returns a copy, so callers cannot change the stored point.
		return new Point( location);
	}

	/** Starts following the drags of the program's default drag source, once. */
	public static synchronized void listen() {
		if (listening) {
			return;
		}
		listening = true;
		DragSource source = DragSource.getDefaultDragSource();
		DragSourceAdapter tracker = new DragTrackerListener();
		source.addDragSourceMotionListener( tracker);
		source.addDragSourceListener( tracker);
	}

	private static final class DragTrackerListener extends DragSourceAdapter
	{
		@Override
		public void dragMouseMoved( DragSourceDragEvent e) {
			current = new DragTracker( e.getLocation());
		}

		@Override
		public void dragDropEnd( DragSourceDropEvent e) {
			current = null;
		}
	}
}
