package feature.search.local.locator;

import feature.search.LocateListener;

/**
 * Opens the time and sales page of the locator through its action, then completes with 0.
 */
class SpreadRunnable implements Runnable {
	final DeferredPageLocator owner;
	final LocateListener listener;
	SpreadRunnable(DeferredPageLocator owner, LocateListener listener) {
		this.owner = owner;
		this.listener = listener;
	}
	@Override
	public void run() {
		owner.fireAction();
		listener.onComplete(0);
	}
}
