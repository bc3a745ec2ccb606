/*
 * An order filter for one depth panel: an order passes only when it is non-null, on the panel's
 * current contract, and still held by the order manager.
 */
package feature.integratedticket.marketdepth;

import jclient.Contract2;
import jclient.SelectionModel;

import trader.common.ScannerTabPanel;
import trader.common.order.OrderMatcher;
import trader.order.OrderManager;
import trader.order.OrderSource;

/** Picks the session's orders of the contract the book's panel shows. */
class OrderTracker extends OrderMatcher {
	private final OrderManager manager;
	private final ScannerTabPanel panel;

	OrderTracker( OrderManager manager, ScannerTabPanel panel) {
		super( OrderSource.DEFAULT, null);
		this.manager = manager;
		this.panel = panel;
	}

	@Override
	public boolean matches( SelectionModel order) {
		// The panel's contract is read on each call, so switching the panel to another contract
		// changes which orders pass.
		return order != null && Contract2.isSame( order.getContract(), panel.getContract()) && manager.getOrders().contains( order);
	}
}
