/*
 * A deep book observer for one instrument; AdvancedDepthCleanup removes it by this same instance.
 * Each update is forwarded unchanged to the model.
 */
package feature.integratedticket.marketdepth;

import jclient.Contract2;
import jclient.DeepBook;
import jclient.DeepBookObserver;

/** Hands each change of an instrument's deep book to the depth model. */
class DepthSubscriber implements DeepBookObserver {
	final MarketDepthModel model;
	final Contract2 instrument;

	DepthSubscriber( MarketDepthModel model, Contract2 instrument) {
		this.model = model;
		this.instrument = instrument;
	}

	@Override
	public void onDeepBook( DeepBook book, Object update) {
		MarketDepthModel.deepBookUpdatedFor( model, instrument, book, update);
	}
}
