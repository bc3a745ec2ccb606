/*
 * Receives the contract search result for NewsRowHandler: a found contract is queued with
 * ArrayUtils.invokeLater inside a NewsRunnable, while an error message goes straight to the locate
 * listener.
 */
package feature.search.local.locator;

import feature.search.LocateListener;

import jclient.Contract2;

import jutils.ArrayUtils;

class NewsResultCallback implements SearchResultListener {
	final LocateListener listener;
	final NewsRowHandler owner;
	NewsResultCallback(NewsRowHandler owner, LocateListener listener) {
		super();
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onResult(Contract2 contract) {
		ArrayUtils.invokeLater(new NewsRunnable(this, contract));
	}

	@Override
	public void onError(String msg) {
		listener.onError(msg);
	}
}
