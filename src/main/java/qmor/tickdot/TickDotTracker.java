/*
 * Tracks a peak int value for one display slot: update raises the shown value at once, and after a
 * quiet period of more than 15 seconds drops it to the peak seen in that period's later part,
 * repainting the optional table whenever the shown value changes.
 */
package qmor.tickdot;

import javax.swing.JTable;

public class TickDotTracker {

	private int lastValue;
	private int pendingValue;
	private long lastUpdateMillis;
	private final static long STALE_MS = 15000l;
	private final static long SLOW_MS = 10000l;
	private final JTable table;
	private boolean dirty;
	
	
	
	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public TickDotTracker() {
		this(null);
	}	
	
	public TickDotTracker(JTable table) {
		this.table = table;
		this.lastUpdateMillis = System.currentTimeMillis();
	}	
	
	public int update(final int newValue) {
		// TODO is this the best scheme for throttling?
		boolean updated = false;
		final long now = System.currentTimeMillis();
		final long elapsed = now - this.lastUpdateMillis;
		// Example: with 9 shown, update(4) at 7 s stores pending 4; update(2) at 16 s makes the
		// shown value 4 and resets pending to 0.
		if(elapsed > STALE_MS) {
			if(this.lastValue!=this.pendingValue) {
				this.lastValue = this.pendingValue;
				updated = true;
			}
			this.lastUpdateMillis = now;
			this.pendingValue = 0;
		} else if(elapsed > 5000l && newValue > this.pendingValue) {
			// keep the peak seen late in the period; it becomes the value once the period ends
			this.pendingValue = newValue;
		}
		
		if(newValue >this.lastValue) {
			this.lastValue = newValue;
			updated = true;
		}
		
		if(updated) {
			if(this.table!=null) {
				this.table.repaint();
			}
		}
		
		return this.lastValue;
	}
	
}
