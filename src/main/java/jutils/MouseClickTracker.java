/*
 * Program-wide single holder of the last recorded click; record replaces it, so only the latest
 * click is kept.
 */
package jutils;

/**
 * Remembers the last mouse click that table cells reported, for the code that acts on it later
 * (a popup placed at the click, for example).
 */
public final class MouseClickTracker
{
	public static final MouseClickTracker INSTANCE = new MouseClickTracker();

	/**
	 * volatile, so a click recorded on one thread is seen by getLast on another.
	 */
	private volatile MouseClickInfo last;

	private MouseClickTracker() {
	}

	public void record( MouseClickInfo click) {
		last = click;
	}

	/** The last click recorded, or null before the first. */
	public MouseClickInfo getLast() {
		return last;
	}
}
