/*
 * Holds a listener and a ticker table model so that TickerRowHandler.openTickerRow can be called
 * later, on whichever thread or queue runs this runnable.
 */
package feature.search.local.locator;

import feature.search.LocateListener;

import jclient.PageTableModel;

class DeferredOrderRunnable implements Runnable {
	final PageTableModel ticker;
	final LocateListener listener;
	final TickerRowHandler owner;

	DeferredOrderRunnable(TickerRowHandler owner, LocateListener listener,
			PageTableModel ticker) {
		super();
		this.owner = owner;
		this.listener = listener;
		this.ticker = ticker;
	}

	@Override
	public void run() {
		owner.openTickerRow(listener, ticker);
	}
}
