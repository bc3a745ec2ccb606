/*
 * Decides, once a permission check ends, whether a pending query may go on. An error in the check
 * lets it proceed. A success first checks whether the contract's delayed-data key is in the market
 * data list.
 */
package cybezo.histogram;

import feature.mdbuttons.DelayedDataKeys;
import feature.mdbuttons.PermissionCallback;

import solleza.delayed.PendingQuery;
import solleza.delayed.QueryErrorView;
import solleza.xml.Query;
import solleza.xml.QueryError;

import jclient.Contract2;

import belvalio.DelayedMarketDataList;

class QueryPermissionCallback implements PermissionCallback {
	final Contract2 contract;
	final DelayedMarketDataList marketDataList;
	final QueryErrorView callback;
	final Query query;
	final QueryError error;
	final PendingQuery completion;
	final HmdsQueryManager owner;

	QueryPermissionCallback(final HmdsQueryManager manager, final Contract2 contract, final DelayedMarketDataList marketDataList,
			final QueryErrorView callback, final Query query,
			final QueryError error, final PendingQuery completion) {
		owner = manager;
		this.contract = contract;
		this.marketDataList = marketDataList;
		this.callback = callback;
		this.query = query;
		this.error = error;
		this.completion = completion;
	}

	@Override
	public void onSuccess() {
		final boolean z = IndicativeContractResolver.isTestMode;
		final String appId = DelayedDataKeys.keyFor(
				contract);
		// Outside test mode, a key found in the list reports the stored error as real-time proxied
		// and returns without calling proceed. A null key, or a key not in the list, falls through
		// to proceed.
		if (appId != null) {
			if (!z) {
				if (marketDataList.contains(appId)) {
					callback.reportError(query, error, true);
					if (!z) {
						return;
					}
				}
			}
		}
		HmdsQueryManager.proceed(owner, completion);
	}

	@Override
	public void onError() {
		HmdsQueryManager.proceed(owner, completion);
	}
}
