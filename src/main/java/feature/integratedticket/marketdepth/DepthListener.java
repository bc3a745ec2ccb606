/*
 * An order event listener that sends new and changed orders down one path, letting the model's
 * tracker decide which ones reach the book.
 */
package feature.integratedticket.marketdepth;

import jclient.OrderEventListener;
import jclient.SelectionModel;

/** Follows the session's orders: an added or changed order of the book's contract is shown or updated. */
class DepthListener implements OrderEventListener {
	final MarketDepthModel model;

	DepthListener( MarketDepthModel model) {
		this.model = model;
	}

	@Override
	public void orderAdded( SelectionModel order) {
		// A new order is handled exactly like a change, so a single tracker check governs both.
		modelUpdated( order);
	}

	@Override
	public void modelUpdated( SelectionModel order) {
		if( MarketDepthModel.orderTrackerOf( model).accepts( order))
			MarketDepthModel.orderChangedFor( model, order);
	}
}
