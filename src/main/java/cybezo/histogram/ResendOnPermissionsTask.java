/*
 * Logs, then asks each market data button registered with the manager to resend its query after a
 * permissions change; in test mode only the first one resends.
 */
package cybezo.histogram;

import feature.mdbuttons.MarketDataButtons;

import jutils.ArrayUtils;

class ResendOnPermissionsTask implements Runnable {
	final HmdsQueryManager owner;

	ResendOnPermissionsTask(final HmdsQueryManager manager) {
		owner = manager;
	}

	@Override
	public void run() {
		final boolean z = IndicativeContractResolver.isTestMode;
		ArrayUtils.info("Resend HMDS queries on permissions change");
		for (final MarketDataButtons listener : HmdsQueryManager.getListeners(owner)) {
			listener.resendQuery();
			if (z) {
				break;
			}
		}
	}
}
