/*
 * DividendLoader and DividendsDialog implement it to hear the dividends service's answer.
 */
package feature.dividends;

/**
 * Told when a contract's dividends package was loaded, or could not be.
 */
public interface DividendsListener {

  void onLoaded(DividendsPackage dividends);

  void onFailed();
}
