/*
 * Opens the contract produced by ResponseProcessor in the index meter page of the client reached
 * through that processor's owner.
 */
package feature.search.local.locator;

import jclient.Contract2;

class WatchlistAddRunnable implements Runnable {
	final Contract2 contract;
	final ResponseProcessor owner;
	
	WatchlistAddRunnable(ResponseProcessor owner, Contract2 contract) {
		super();
		this.owner = owner;
		this.contract = contract;
	}

	@Override
	public void run() {
		owner.owner.client().pages().indexMeter().open(contract);
	}
}
