/*
 * Empties the owning manager's query cache each time onClear reports a config reset, so later
 * queries start from an empty cache.
 */
package cybezo.histogram;

import obtator.jutils.ConfigEvent;
import obtator.jutils.ConfigResetListener;

class ClearOnResetListener implements ConfigResetListener {
	final HmdsQueryManager owner;

	ClearOnResetListener(final HmdsQueryManager manager) {
		owner = manager;
	}

	@Override
	public void onClear(final ConfigEvent source) {
		HmdsQueryManager.getQueryCache(owner).clear();
	}
}
