package elrelin.batch;

import jclient.Contract2;

/**
 * Receives the contracts a batch of contract requests resolved to, once the whole batch is
 * answered. Implementers override one of the two methods; each defaults to the other.
 */
public interface BatchCallback
{
	default void onResults( Contract2[] results) {
		onContractsResolved( results);
	}

	default void onContractsResolved( Contract2[] contracts) {
		onResults( contracts);
	}
}
