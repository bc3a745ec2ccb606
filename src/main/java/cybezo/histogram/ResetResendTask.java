/*
 * Empties the manager's query cache, then has each registered market data button resend its query,
 * so the resends run against an empty cache; in test mode only the first resends.
 */
package cybezo.histogram;

import feature.mdbuttons.MarketDataButtons;

import jutils.ArrayUtils;

class ResetResendTask implements Runnable {
	final HmdsQueryManager owner;

	ResetResendTask(final HmdsQueryManager manager) {
		owner = manager;
	}

	@Override
	public void run() {
		final boolean z = IndicativeContractResolver.isTestMode;
		HmdsQueryManager.getQueryCache(owner).clear();
		ArrayUtils.info("Resed Delayed HMDS queries on config 'reset'");
		for (final MarketDataButtons listener : HmdsQueryManager.getListeners(owner)) {
			listener.resendQuery();
			if (z) {
				break;
			}
		}
	}
}
