/*
 * Single-result callback for a trading hours request: the entry through onResult, or onFailure.
 */
package feature.lh;

/**
 * Receives the trading hours entry asked for, or is told the request failed.
 */
public interface PriceCallback {

  void onResult(PriceEntry result);

  void onFailure();
}
