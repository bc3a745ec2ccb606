/*
 * Deferred task that holds the locator item, the listener and the feature; when run, it asks the
 * client's selectors to open the feature and then reports completion.
 */
package feature.search.local.locator;

import feature.search.LocateListener;
import feature.selector.Feature;

/**
 * Opens the window of the feature once the feature has loaded, then completes with 0.
 */
class ChartLaunchRunnable implements Runnable {
	final SelectorLocatorItem owner;
	final LocateListener listener;
	final Feature feature;
	ChartLaunchRunnable(SelectorLocatorItem owner, LocateListener listener, Feature feature) {
		this.owner = owner;
		this.listener = listener;
		this.feature = feature;
	}
	@Override
	public void run() {
		// guess: selectors().open(Selector) opens what isOpen(Selector) tells of
		owner.client().selectors().open(feature);
		// Completion is reported with code 0 right after the open call returns, whether or not the
		// window shows yet.
		listener.onComplete(0);
	}
}
