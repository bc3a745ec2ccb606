/*
 * Counts down a DividendBatchQuery's outstanding dividend requests and calls its onAllReady when
 * the last one finishes, whether or not a record came with it.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import feature.dividends.DividendQueryListener;
import feature.dividends.DividendRecord;

class DividendsReadyListener implements DividendQueryListener {
	DividendsReadyListener(DividendBatchQuery owner) {
		this.owner = owner;
	}
	final DividendBatchQuery owner;
	@Override
	public void onFinished() {
		DividendBatchQuery.decrementRemaining(this.owner);
		// With the flag off, onAllReady runs only when the count, after decrementing, is zero or
		// lower.
		if (!DebugFlags.ENABLED) {
			if (DividendBatchQuery.remainingOf(this.owner) > 0)
				return;
		}

		this.owner.onAllReady();
	}
	@Override
	public void onFinished(DividendRecord data) {
		DividendBatchQuery.decrementRemaining(this.owner);
		if (!DebugFlags.ENABLED) {
			if (DividendBatchQuery.remainingOf(this.owner) > 0)
				return;
		}

		this.owner.onAllReady();
	}
}
