/*
 * Runnable that defers LegendBox.refresh on the stored box and flag until it is run.
 */
package trader.quotematrix;

class DeferredRefresh implements Runnable {
	final LegendBox owner;
	final boolean flag;

	DeferredRefresh(LegendBox refreshParam, boolean rowsChanged) {
		this.owner = refreshParam;
		this.flag = rowsChanged;
	}

	public void run() {
		LegendBox.refresh(owner, flag);
	}

}
