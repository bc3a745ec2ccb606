/*
 * Undoes a deep book subscription when run: the given listener is removed from the book first,
 * then the model's order list is detached from the same book.
 */
package feature.integratedticket.marketdepth;

import jclient.DeepBook;

/** Stops the model following an instrument's deep book. */
class SubscriptionCleanupTask implements Runnable {
	final MarketDepthModel model;
	final DeepBook book;
	final DeepBookListener listener;

	SubscriptionCleanupTask( MarketDepthModel model, DeepBook book, DeepBookListener listener) {
		this.model = model;
		this.book = book;
		this.listener = listener;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		book.removeListener( listener);
		book.detach( MarketDepthModel.orderListOf( model));
	}
}
