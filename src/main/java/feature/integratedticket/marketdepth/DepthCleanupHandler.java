/*
 * Undoes top-of-book tracking: the record listener is removed from the instrument first, then the
 * model's trade list is detached from the market data.
 */
package feature.integratedticket.marketdepth;

import jclient.Contract2;

import jclient.record.RecordListener;

/** Stops the model following an instrument's top of book. */
class DepthCleanupHandler implements Runnable {
	final MarketDepthModel model;
	final Contract2 instrument;
	final RecordListener listener;

	DepthCleanupHandler( MarketDepthModel model, Contract2 instrument, RecordListener listener) {
		this.model = model;
		this.instrument = instrument;
		this.listener = listener;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		// Give this the listener instance that was added to the instrument.
		instrument.removeListener( listener);
		instrument.getMarketData().detach( MarketDepthModel.tradeListOf( model));
	}
}
