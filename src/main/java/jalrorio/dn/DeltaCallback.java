/*
 * Receives a contract's current bid and ask, or a message saying why none is available or the
 * request failed.
 */
package jalrorio.dn;

/**
 * Gets the quote (bid, ask) of the contract a delta-neutral price is built on, or that there is
 * none.
 */
public interface DeltaCallback {
	void onUpdate(double bid, double ask);

	void onNoData(String message);

	void onError(String message);
}
