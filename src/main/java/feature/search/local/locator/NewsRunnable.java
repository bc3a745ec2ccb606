/*
 * Deferred task of a NewsResultCallback: opens the news page for the contract through the callback
 * owner's client, then reports code 0 to the callback's listener.
 */
package feature.search.local.locator;

import jclient.Contract2;

/**
 * Opens news for the resolved contract, then completes with 0.
 */
class NewsRunnable implements Runnable {
	final Contract2 contract;
	final NewsResultCallback owner;
	NewsRunnable(NewsResultCallback owner, Contract2 contract) {
		this.owner = owner;
		this.contract = contract;
	}
	@Override
	public void run() {
		owner.owner.client().pages().news().open(contract);
		owner.listener.onComplete(0);
	}
}
