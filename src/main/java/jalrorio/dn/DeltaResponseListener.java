/*
 * Receives a calculated delta together with the underlying price behind it, or an error message.
 */
package jalrorio.dn;

/**
 * Gets the delta of an option (or combo) and the underlying price it was calculated at
 * (Double.MAX_VALUE for either when not known), or the error.
 */
public interface DeltaResponseListener {
	void onDelta(double underlyingPrice, double delta);

	void onError(String message);
}
