/*
 * Registers the reading window as an application feature and disposes its frame when the feature
 * finishes.
 */
package feature.rss.details;

import trader.common.factory.FeatureTab;

/**
 * The news reading windows as a feature of the application.
 */
public class RssDetailsFactory extends NewsDetailsManager implements FeatureTab {

	public RssDetailsFactory() {
	}

	@Override
	public String getName() {
		return "NewsDetails";
	}

	@Override
	public void onFinish() {
		dispose();
	}
}
