/*
 * Deferred task that fires the owning EventPageLocator's action when run and then reports code 0
 * to the listener.
 */
package feature.search.local.locator;

import feature.search.LocateListener;

/**
 * Opens the price history page of the locator through its action, then completes with 0.
 */
class EventDeferredRunnable implements Runnable {
	final EventPageLocator owner;
	final LocateListener listener;
	EventDeferredRunnable(EventPageLocator owner, LocateListener listener) {
		this.owner = owner;
		this.listener = listener;
	}
	@Override
	public void run() {
		owner.fireAction();
		// Completion follows the action call at once, so code 0 means the action was fired.
		listener.onComplete(0);
	}
}
