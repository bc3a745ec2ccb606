/*
 * Undoes deep book tracking for one instrument: it removes the given observer from the deep book,
 * then detaches the model's order list from it.
 */
package feature.integratedticket.marketdepth;

import jclient.Contract2;

/** Stops the model following an instrument's deep book (a book of the instruments without deep book permission). */
class AdvancedDepthCleanup implements Runnable {
	final MarketDepthModel model;
	final Contract2 instrument;
	final DepthSubscriber subscriber;

	AdvancedDepthCleanup( MarketDepthModel model, Contract2 instrument, DepthSubscriber subscriber) {
		this.model = model;
		this.instrument = instrument;
		this.subscriber = subscriber;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		// DepthSubscriber keeps Object equality, so this must be the same instance that was
		// registered.
		instrument.getDeepBook().removeListener( subscriber);
		instrument.getDeepBook().detach( MarketDepthModel.orderListOf( model));
	}
}
