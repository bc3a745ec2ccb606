/*
 * Locator for a selector feature: execute does nothing when the feature is disabled, completes at
 * once with code 0 when the selector is already open, and otherwise waits for the feature to load
 * before running a ChartLaunchRunnable.
 */
package feature.search.local.locator;

import feature.search.LocateListener;
import feature.selector.Feature;
import feature.selector.IconRegistry;
import feature.selector.Selector;
import feature.selector.menu.FeatureLoader;

public class SelectorLocatorItem extends LocatorBase {
	
	private final Selector selector;

	public Selector getSelector() {
		return selector;
	}
	
	public SelectorLocatorItem(Selector selector) {
		this.selector = selector;
	}
	
	public boolean isAvailable() {
		// A null selector or IconRegistry.NONE counts as available without consulting the feature
		// registry.
		if (selector == null 
			|| selector == IconRegistry.NONE)
			return true;
		
		return client().selectors().features().isEnabled(selector);
	}
	
	@Override
	public void execute(LocateListener listener) {
		if (!isAvailable())
			return;
		
		if (client().selectors().isOpen(selector)) {
			listener.onComplete(0);
		} else {
			Feature feat = client().selectors().features().getFeature(selector);
			// FeatureLoader.whenLoaded is keyed by the feature descriptor's id, so the runnable
			// waits on loading of that specific feature.
			FeatureLoader.whenLoaded(new ChartLaunchRunnable(this, listener, feat), feat.getDescriptor().getId());
		}
	}
}
