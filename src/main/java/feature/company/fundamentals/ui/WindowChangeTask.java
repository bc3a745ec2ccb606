/*
 * A runnable holding a trade window listener and a contract. Running it asks the listener's owner
 * to refresh, which for a PanelHolder revalidates and repaints the held panel.
 */
package feature.company.fundamentals.ui;

import jclient.Contract2;

/** Refreshes the holder's panel after the trading window of its contract changed. */
class WindowChangeTask implements Runnable {

	final TradeWindowListener listener;
	final Contract2 contract;

	WindowChangeTask(TradeWindowListener listener, Contract2 contract) {
		this.listener = listener;
		this.contract = contract;
	}

	@Override
	public void run() {
		listener.owner.refresh();
	}
}
