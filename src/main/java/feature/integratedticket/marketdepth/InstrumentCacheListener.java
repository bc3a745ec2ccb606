/*
 * A paced handler that reads one instrument's stored rows under the map's lock and applies them
 * after releasing it, so the lock is not held while rows are shown.
 */
package feature.integratedticket.marketdepth;

import jclient.Contract2;

import jutils.thread.PacerCore;

/** Shows the first rows of an instrument (one that had none before). */
class InstrumentCacheListener implements PacerCore.Handler<Contract2> {
	final MarketDepthModel model;

	InstrumentCacheListener( MarketDepthModel model) {
		this.model = model;
	}

	@Override
	public void handle( Contract2 instrument) {
		DepthRow[] rows;
		java.util.Map<?, ?> stored = MarketDepthModel.rowsByInstrumentOf( model);
		synchronized( stored) {
			rows = (DepthRow[]) stored.get( instrument);
		}
		// rows is null when nothing is stored for the instrument, and it is passed on as null.
		MarketDepthModel.applyRowsFor( model, instrument, rows);
	}
}
