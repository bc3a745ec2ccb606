/*
 * Finds or adds the given row in the ticker table model and, on success, asks
 * SecTypeLocatorHandler to select it; a negative index instead reports an error naming the
 * security type of the handler's contract.
 */
package feature.search.local.locator;

import feature.search.LocateListener;

import jclient.PageTableModel;
import jclient.RowItem;

class TickerRowRunnable implements Runnable {

	final RowItem row;
	final PageTableModel tickerLookup;
	final LocateListener listener;
	final SecTypeLocatorHandler owner;

	TickerRowRunnable(SecTypeLocatorHandler owner, RowItem row, 
			PageTableModel tickerLookup, LocateListener listener) {
		super();
		this.owner = owner;
		this.row = row;
		this.tickerLookup = tickerLookup;
		this.listener = listener;
	}

	@Override
	public void run() {
		// A null row ends the run silently, with no listener call.
		if (row == null)
			return;

		int index = tickerLookup.findOrCreateRow(row);
		if (index >= 0) {
			owner.selectRow(listener, index, tickerLookup);
		} else {
			listener.onError(
					"Cannot find or create ticker row for secType:" + SecTypeLocatorHandler.contractOf(owner).getSecType());
		}
	}
}
