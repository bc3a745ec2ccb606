/*
 * Holds the latest futures margins a contract's tick delivered, so that code building the
 * description can read them later from another thread.
 */
package jfix;

import jclient.record.FuturesMargins;

/**
 * The futures margins of a contract once the futures margins tick has brought them; registered
 * with the contract's tick subscriptions while they are asked for.
 */
class FuturesMarginsHolder {
	/**
	 * Volatile so that a read on any thread sees the last set; it stays null until the first
	 * margins tick arrives.
	 */
	private volatile FuturesMargins margins;

	void set(FuturesMargins margins) {
		this.margins = margins;
	}

	FuturesMargins get() {
		return margins;
	}
}
