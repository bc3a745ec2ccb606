/*
 * Groups one trade log entry with the fills listed under it and caches their summed quantity. The
 * sum is refreshed only by recalculate. After addChild, or after a filter change when visibleOnly
 * is used, the caller must call it again before reading getQuantity.
 */
package talrenex;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the trade log: one entry, and the entries that expand beneath it (the other fills of
 * the same order). Its quantity is the sum over the entry and its children.
 */
public class Row1LegX {
	private final ExecEntry entry;
	private final List<ExecEntry> children = new ArrayList<>();
	private boolean expanded;
	private double quantity;

	public Row1LegX( ExecEntry entry) {
		this.entry = entry;
		// At construction there are no children yet, so the sum is just the entry's own quantity.
		recalculate( false);
	}

	public ExecEntry getEntry() {
		return entry;
	}

	public void addChild( ExecEntry child) {
		children.add( child);
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	public List<ExecEntry> getChildEntries() {
		// Returns the live list, not a copy.
		return children;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded( boolean expanded) {
		this.expanded = expanded;
	}

	/** Sums the filled quantity again; with visibleOnly only the entries the filter shows count. */
	public void recalculate( boolean visibleOnly) {
		double q = 0;
		// With visibleOnly, hidden entries add nothing: fills of 100, 50 and 30 with the 50 hidden
		// sum to 130.
		if ( !visibleOnly || entry.getDetails().isVisible())
			q += entry.getDetails().getExecution().getQuantity();
		for ( ExecEntry c : children) {
			if ( !visibleOnly || c.getDetails().isVisible())
				q += c.getDetails().getExecution().getQuantity();
		}
		quantity = q;
	}

	public double getQuantity() {
		return quantity;
	}

	public String getDescription() {
		return entry.getDescription();
	}
}
