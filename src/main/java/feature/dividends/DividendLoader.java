/*
 * Loads a contract's dividends through the session's dividends service. On success it first stores
 * them in DividendCache and then tells the caller's listener, so that listener can already read
 * the cache; a failure is passed on untouched.
 */
package feature.dividends;

import jclient.ClientApp;
import jclient.Contract;

/** Asks the session for the dividends of a contract; the listener hears when they have loaded. */
public final class DividendLoader {
  private DividendLoader() {
  }

  // guess: years is how many years of dividends are asked for (every caller passes 1); the session keeps one schedule a contract
  public static void load(Contract contract, int years, DividendsListener listener) {
    ClientApp.getInstance().getDividendsService().load(contract.getConid(), new DividendsListener() {
      @Override
      public void onLoaded(DividendsPackage dividends) {
        DividendCache.INSTANCE.put(dividends);
        listener.onLoaded(dividends);
      }

      @Override
      public void onFailed() {
        listener.onFailed();
      }
    });
  }
}
