/*
 * Receives one of two calls per beta request: success or refusal.
 */
package feature.hedging;

/**
 * Told the answer to one beta request: the beta, or the server's refusal.
 */
public interface BetaResultCallback {
	void onBetaResult(BetaResult result);

	void onBetaRejected(BetaResult result);
}
