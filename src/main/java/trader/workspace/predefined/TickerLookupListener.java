/*
 * Receives the ticker lookup response, turns it into watchlist items with the inherited
 * parseItems, and stores them on the WatchlistContent that owns the prepopulator.
 */
package trader.workspace.predefined;

import java.io.IOException;

import jclient.ResponseHandler;

/**
 * Called when the ticker lookup is done.
 */
class TickerLookupListener extends ResponseHandler {

	final WatchlistPrepopulator owner;
	
	TickerLookupListener(WatchlistPrepopulator owner) {
		this.owner = owner;
	}

	@Override
	public boolean onResponse(String msg) throws IOException {

		owner.owner.setWatchlistItems(parseItems(msg));
		
		return true;
	}

}
