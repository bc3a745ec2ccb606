/*
 * Callback for the futures margins tick: each delivery is stored in the shared holder, and then
 * the description's context is refreshed so its rebuild reads the new margins from that holder.
 */
package jfix;

import feature.description.Description;

import jclient.Contract2;
import jclient.record.FuturesMargins;

import jutils.Callback;

/**
 * Follows the futures margins tick of a described contract: keeps the margins in the holder and
 * has the description built again, now with its margin rows.
 */
class FuturesMarginsListener implements Callback<FuturesMargins> {
	final Contract2 contract;
	final FuturesMarginsHolder holder;
	final Description description;

	FuturesMarginsListener(Contract2 contract, FuturesMarginsHolder holder, Description description) {
		this.contract = contract;
		this.holder = holder;
		this.description = description;
	}

	@Override
	public void onComplete(FuturesMargins margins) {
		// Storing comes first because the refresh rebuilds the description, and the rebuild must
		// find these margins already in the holder.
		holder.set(margins);
		description.context().refresh();
	}
}
