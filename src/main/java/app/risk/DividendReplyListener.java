/*
 * Takes one off a DividendBatchQuery's remaining count for every reply, loaded or failed, and
 * calls the query's onAllReady once none remain.
 */
package app.risk;

import feature.dividends.DividendsListener;
import feature.dividends.DividendsPackage;

/** Counts a dividend batch down as each contract's dividends come (or cannot be had); the batch ends at zero. */
class DividendReplyListener implements DividendsListener {
	final DividendBatchQuery owner;

	DividendReplyListener(DividendBatchQuery owner) {
		this.owner = owner;
	}

	@Override
	public void onLoaded(DividendsPackage dividends) {
		countDown();
	}

	@Override
	public void onFailed() {
		countDown();
	}

	private void countDown() {
		// The decrement and the check share the owner's monitor, so two replies cannot both read
		// the same count; onAllReady runs only after the lock is released.
		synchronized (owner) {
			DividendBatchQuery.decrementRemaining(owner);
			if (DividendBatchQuery.remainingOf(owner) > 0)
				return;
		}
		owner.onAllReady();
	}
}
