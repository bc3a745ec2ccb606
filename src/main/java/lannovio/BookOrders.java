/*
 * Links a book to the session's order manager: event listeners are added and removed straight on
 * the manager, and findOrders filters its orders by contract key.
 */
package lannovio;

import java.util.ArrayList;
import java.util.List;

import jclient.OrderEventListener;
import jclient.SelectionModel;

import trader.order.OrderManager;

/** The session's orders as a book sees them: listeners of their events, and the orders of a contract. */
public class BookOrders {
	private final OrderManager manager;

	public BookOrders( OrderManager manager) {
		this.manager = manager;
	}

	public void addListener( OrderEventListener listener) {
		manager.addSelectionListener( listener);
	}

	public void removeListener( OrderEventListener listener) {
		manager.removeSelectionListener( listener);
	}

	/** The orders whose contract has the key (Contract2.getKey()), in the order they were added. */
	public SelectionModel[] findOrders( String contractKey) {
		List<SelectionModel> found = new ArrayList<>();
		for( SelectionModel order : manager.getOrders()) {
			// A null key matches nothing, so the result is an empty array instead of an error.
			if( contractKey != null && contractKey.equals( order.getContract().getKey()))
				found.add( order);
		}
		// The array is a fresh copy; changing it does not touch the manager's orders.
		return found.toArray( new SelectionModel[found.size()]);
	}
}
