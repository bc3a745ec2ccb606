package qmor.tickdot;

import java.util.HashMap;

import jcolumn.Column;

/**
 * One of these goes in your related table/tree component.  During rendering, call getTracker(column)
 * to get an associated tracker for the column.  Note that this map makes the assumption that parent 
 * and child reference the same column instance.  
 * 
 */
public class TickDotTrackerMap {

	private final HashMap<Column,TickDotTracker> trackers = new HashMap<Column,TickDotTracker>();
	private final TableProvider provider;
	
	public TickDotTrackerMap(TableProvider provider) {
		super();
		this.provider = provider;
	}

	/** does NOT auto-clear on column change */
	public TickDotTracker getTracker(Column column) {
		// Trackers are made lazily, one per column key as matched by Column's equals and hashCode,
		// and kept for the map's life.
		TickDotTracker tracker = trackers.get(column);
		if(tracker==null) {
			// The provider's table is read once, when the tracker is created.
			tracker = new TickDotTracker(this.provider.getTable());
			trackers.put(column, tracker);
		}
		return tracker;
	}
	
	
	
}
