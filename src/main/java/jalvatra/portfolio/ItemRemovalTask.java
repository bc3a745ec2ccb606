/*
 * Removes a position from a row filter's pending items and position index, then notifies the
 * manager with the message and fires the filter's changes.
 */
package jalvatra.portfolio;

class ItemRemovalTask implements Runnable {

	@Override
	public void run() {
		JalvaTraManager rSubscriptions = RowFilter.getManager(f);
		// A filter with no manager is left untouched.
		if (rSubscriptions == null)
			return;

		RowFilter.getPendingItems(f).remove(parent);
		RowFilter.getPositionIndex(f).release(parent);
		RowFilter.getManager(f).notifyRemoved(parent, message);
		RowFilter.fireChanges(f);
	}
	
	
	ItemRemovalTask(RowFilter f, PositionHelper parent, String m) {
		this.f = f;
		this.parent = parent;
		message = m;
	}
	
	final RowFilter f;
	final PositionHelper parent;
	final String message;

}
