/*
 * Background task that, unless the client is offline, runs a ticker lookup inline and sends its
 * response to the owner. It then gives the owner a fresh MetaColumnContent holding one ticker
 * entry and schedules the owner's prepopulation.
 */
package trader.workspace.predefined;

import feature.welcome.TickerLookup;

import jclient.ArTickerEntry;

import jutils.ArrayUtils;
import jutils.Task;

import trader.quotematrix.MetaColumnContent;

/**
 * Async process which pre-populates the Watchlist tickers.
 */
class WatchlistPrepopulator extends Task {

	final WatchlistContent owner;
	
	WatchlistPrepopulator(WatchlistContent owner, String taskName) {
		super(taskName);
		this.owner = owner;
	}

	public void run( ) {

		if (ArrayUtils.isOffline() == false) {
			Runnable lookupQueryTask = TickerLookup.createTask(
					TradingLayoutWindow.getInstance(),
					new TickerLookupListener(this)
				);
			if (lookupQueryTask != null) {
				lookupQueryTask.run();
			}
		}
	
		// Meta columns must be set before schedule, because onPrepopulateReady reads them.
		owner.setMetaColumns( new MetaColumnContent() );
		owner.getMetaColumns().addEntry( new ArTickerEntry() );

		owner.getMonitorsConfig().schedule( owner );

	};
}
