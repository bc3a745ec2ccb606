/*
 * Copies the instrument-to-rows map under its lock, then applies each entry outside the lock. Rows
 * stored during the apply wait for the next run, and the order across instruments follows HashMap
 * iteration.
 */
package feature.integratedticket.marketdepth;

import java.util.HashMap;
import java.util.Map;

import jclient.Contract2;

/** Shows the latest rows of every instrument of the book (paced). */
class RefreshTask implements Runnable {
	final MarketDepthModel model;

	RefreshTask( MarketDepthModel model) {
		this.model = model;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		Map<Contract2, DepthRow[]> rows;
		Map<Contract2, DepthRow[]> stored = MarketDepthModel.rowsByInstrumentOf( model);
		synchronized( stored) {
			rows = new HashMap<>( stored);
		}
		for( Map.Entry<Contract2, DepthRow[]> e : rows.entrySet())
			MarketDepthModel.applyRowsFor( model, e.getKey(), e.getValue());
	}
}
