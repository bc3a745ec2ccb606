/*
 * Receives the outcome of a correlation request through exactly one of two callbacks.
 */
package feature.hedging;

/**
 * Told the answer to a correlation (beta) request: the beta of the pair, or why there is none.
 */
public interface BetaListener {

    void onBeta(BetaResponse result);

    void onFailure(BetaResponse result);
}
