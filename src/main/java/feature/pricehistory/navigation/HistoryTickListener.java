/*
 * Record listener tied to a HistorySubscription. On each market update it first lets the base
 * class handle the event. It then tells the object that HistorySubscription.getOwner returns for
 * its owner that today's row changed.
 */
package feature.pricehistory.navigation;

import jclient.MarketEvent;
import jclient.record.RecordListener;

/**
 * Follows the record of today's history entry: each update of it tells the navigator that
 * today's row changed.
 */
class HistoryTickListener extends RecordListener {

	final HistorySubscription owner;

	HistoryTickListener(HistorySubscription owner) {
		this.owner = owner;
	}

	@Override
	public void onUpdate(MarketEvent event) {
		super.onUpdate(event);
		HistorySubscription.getOwner(owner).onTodaysRowUpdated();
	}
}
