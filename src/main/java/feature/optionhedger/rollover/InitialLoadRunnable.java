/*
 * Starts a new rollover tab in a fixed order. The tab registers itself for data updates first, so
 * that no update from the subscription is missed. A SubscribeCallback is then completed over a
 * copy of the controller's account specs.
 */
package feature.optionhedger.rollover;

import java.util.HashSet;

/**
 * First load of a new rollover tab: it listens to the data updates, then subscribes to its
 * accounts' positions, which loads the rollovers once the subscription is in place.
 */
class InitialLoadRunnable implements Runnable {
	final RolloverOptionsTab tab;

	InitialLoadRunnable( RolloverOptionsTab tab) {
		this.tab = tab;
	}

	@Override
	public void run() {
		// The tab's controller must be a RolloverController, or this cast throws.
		RolloverController c = (RolloverController) tab.getController();
		tab.registerSelf();
		// The HashSet copies the specs, so later changes to the controller's list do not change
		// this set.
		new SubscribeCallback( c, new HashSet<>( RolloverController.getAccountSpecs( c))).onComplete();
	}
}
