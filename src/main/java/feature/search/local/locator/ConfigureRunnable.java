/*
 * Defers a configuration step: when run, it passes the stored listener and ConfigContainer back to
 * ConfigureHandler.applyConfig, so the handler does the work whenever this runnable is scheduled.
 */
package feature.search.local.locator;

import feature.configure.ConfigContainer;
import feature.search.LocateListener;

class ConfigureRunnable implements Runnable {
	final LocateListener listener;
	final ConfigContainer configure;
	final ConfigureHandler owner;
	ConfigureRunnable(ConfigureHandler owner, LocateListener listener, ConfigContainer configure) {
		super();
		this.owner = owner;
		this.listener = listener;
		this.configure = configure;
	}

	@Override
	public void run() {
		owner.applyConfig(listener, configure);
	}
}
