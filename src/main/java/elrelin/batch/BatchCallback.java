/*
 * Single-method callback for a resolved batch. The default onContractsResolved forwards to
 * onResults, so implementing onResults covers both entry points.
 */
package elrelin.batch;

import jclient.Contract2;

/**
 * Receives the contracts a batch of contract requests resolved to, once the whole batch is
 * answered. Implementers implement onResults (onContractsResolved is the same).
 */
public interface BatchCallback
{
	void onResults( Contract2[] results);

	/** The same as onResults. */
	default void onContractsResolved( Contract2[] contracts) {
		onResults( contracts);
	}
}
