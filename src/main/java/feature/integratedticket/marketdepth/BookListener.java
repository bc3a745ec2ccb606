/*
 * Forwards every top-of-book change of one instrument to its depth model.
 */
package feature.integratedticket.marketdepth;

import jclient.Contract2;
import jclient.MarketEvent;

import jclient.record.RecordListener;

/** Hands each change of an instrument's top of book to the depth model. */
class BookListener extends RecordListener {
	final MarketDepthModel model;
	final Contract2 instrument;

	BookListener( MarketDepthModel model, Contract2 instrument) {
		this.model = model;
		this.instrument = instrument;
	}

	@Override
	public void onUpdate( MarketEvent event) {
		super.onUpdate( event);
		// Runs after the base class has handled the event, and passes the quote read fresh from
		// the instrument's market data rather than anything taken from the event.
		MarketDepthModel.quoteUpdatedFor( model, instrument, instrument.getMarketData().getQuote());
	}
}
