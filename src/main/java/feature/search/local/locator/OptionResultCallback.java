/*
 * Bridges the contract search for OptionRowHandler: on a result it queues a BlotterRunnable, which
 * opens the fundamentals page, via ArrayUtils.invokeLater; on an error it forwards the message
 * unchanged to the locate listener.
 */
package feature.search.local.locator;

import feature.search.LocateListener;

import jclient.Contract2;

import jutils.ArrayUtils;

class OptionResultCallback implements SearchResultListener {
	final LocateListener listener;
	final OptionRowHandler owner;
	OptionResultCallback(OptionRowHandler owner, LocateListener listener) {
		super();
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onResult(Contract2 contract) {
		ArrayUtils.invokeLater(new BlotterRunnable(this, contract));
	}

	@Override
	public void onError(String msg) {
		listener.onError(msg);
	}
}
