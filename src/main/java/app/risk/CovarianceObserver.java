/*
 * Called once per finished loading step. It carries nothing about which step finished.
 */
package app.risk;

/**
 * Hears that one loading step of the analysis (covariances, dividends, theoretical prices,
 * contracts) is done.
 */
public interface CovarianceObserver {
    void onStepDone();
}
