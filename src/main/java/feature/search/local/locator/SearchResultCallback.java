/*
 * Delivers the contract search result for RowLookupHandler: a found contract is queued inside an
 * OpenChartRunnable with ArrayUtils.invokeLater to open a chart, and an error goes directly to the
 * listener.
 */
package feature.search.local.locator;

import feature.search.LocateListener;

import jclient.Contract2;

import jutils.ArrayUtils;

class SearchResultCallback implements SearchResultListener {
	final LocateListener listener;
	final RowLookupHandler owner;

	SearchResultCallback(RowLookupHandler owner, LocateListener listener) {
		super();
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onResult(Contract2 contract) {
		ArrayUtils.invokeLater(new OpenChartRunnable(this, contract));
	}

	@Override
	public void onError(String msg) {
		listener.onError(msg);
	}
}
