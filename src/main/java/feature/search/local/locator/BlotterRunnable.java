/*
 * Runs once queued by OptionResultCallback: opens the found contract in the client's fundamentals
 * page, then completes that callback's listener with code 0.
 */
package feature.search.local.locator;

import jclient.Contract2;

class BlotterRunnable implements Runnable {
	final Contract2 contract;
	final OptionResultCallback owner;
	BlotterRunnable(OptionResultCallback owner, Contract2 contract) {
		super();
		this.owner = owner;
		this.contract = contract;
	}
	
	@Override
	public void run() {
		owner.owner
			.client().pages().fundamentals().open(contract);
		owner.listener.onComplete(0);
	}
}
