/*
 * Search result for a configuration node. execute posts a ConfigureRunnable to the event queue,
 * and applyConfig opens the container's node in the configuration manager and reports code 0.
 */
package feature.search.local.locator;

import feature.configure.ConfigContainer;
import feature.search.LocateListener;

import jutils.ArrayUtils;

/**
 * Locates a page of the settings: opens the configuration dialog at the container.
 */
class ConfigureHandler extends LocatorBase {

	private final ConfigContainer configure;

	ConfigureHandler(ConfigContainer configure) {
		this.configure = configure;
	}

	@Override
	public String getName() {
		// The container's toString becomes the text search shows and, through LocatorBase.getKey,
		// the result's key.
		return configure.toString();
	}

	@Override
	public void execute(LocateListener listener) {
		ArrayUtils.invokeLater(new ConfigureRunnable(this, listener, configure));
	}

	void applyConfig(LocateListener listener, ConfigContainer container) {
		client().getConfigurationManager().openNode(container.getNodeKey());
		listener.onComplete(0);
	}
}
