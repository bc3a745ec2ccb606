/*
 * Starts combo and symbol-list requests through the client's request manager and caches symbol
 * lists by symbol and exchange. Combo requests whose key's feature is enabled go to a
 * precalculated getter instead. Symbol lists come back through ComboDataCallback, which fills this
 * cache by way of the static accessors at the end.
 */
package jalrorio.data;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import jclient.ClientApp;
import jclient.ClientUser;
import jclient.KeyedComboHandler;
import jclient.RequestManager;
import jclient.SymbolHandler;
import jclient.SymbolRequestHandler;

import jalrorio.AlgoComboPreCalculatedGetter;
import jalrorio.ConidExchangeComboKey;
import jalrorio.proxy.ComboLegsHandler;

import jfix.ComboSpec;
import jfix.FeatureFlags;
import jfix.SecDefRequest;

import jutils.ChMsg;

import trader.common.data.ContractListener;
import trader.common.data.SymbolList;

public class ComboDataLoader {
  private static final String WILDCARD = "*";
  /**
   * Used by ComboDataCallback to sort symbols with "SMART" first.
   */
  private static final Comparator COMPARATOR = new SmartFirstComparator();
  private final ClientApp client;
  /**
   * Maps the "symbol:exchange" keys built by cacheKey to the SymbolList last received for them.
   */
  private final Map cache = new Hashtable<>();
  /**
   * Read by this package's classes to pick branches, most of which act only when it is zero;
   * ComboDataCallback raises it after each response while DebugFlags is enabled.
   */
  public static int callCount;

  private RequestManager getApi() {
    return this.client.getRequestManager();
  }

  public ComboDataLoader(ClientApp clientApp) {
    this.client = clientApp;
  }

  public void requestCombo(ConidExchangeComboKey key, ContractListener listener) {
    this.requestComboWithFlag(key, false, listener);
  }

  public void requestComboWithFlag(final ConidExchangeComboKey key, boolean flag,
    final ContractListener listener) {
    // A null key or a disabled feature falls through to a request-manager call tagged "Combo".
    if (key != null && FeatureFlags.isEnabled(key.getFeature())) {
      AlgoComboPreCalculatedGetter getter = new AlgoComboPreCalculatedGetter(new BestComboCallback(listener),
        key.getComboSpec(), null, key.getExchange(), key.getCurrency());
      getter.start();
      return;
    }

    final ComboContractHandler callback = new ComboContractHandler(this, listener, flag);

    this.getApi().requestCombo(key, "Combo", new KeyedComboHandler(callback, key));
  }

  public void requestLegCombo(ConidExchangeComboKey key, Vector vector) {
    int letter = callCount;
    ConidExchangeComboKey current = key;
    algo: {
      if (letter == 0) {
        if (current == null) {
          break algo;
        }
        current = key;
      }
      if (letter == 0) {
        if (!FeatureFlags.isEnabled(current.getFeature())) {
          break algo;
        }
        current = key;
      }
      // The first element of vector must be a ClientUser, because it is cast for the RowBuilder.
      final ComboSpec spec = current.getComboSpec();
      AlgoComboPreCalculatedGetter getter = new AlgoComboPreCalculatedGetter(new RowBuilder((ClientUser) vector.get(0),
        spec, key.getDescription()), spec, null, key.getExchange(), key.getCurrency());
      getter.start();
      if (letter == 0) {
        return;
      }
    }

    this.getApi().requestCombo(key, "Combo2", new KeyedComboHandler(new ComboLegsHandler(vector), key));
  }

  public void requestData(String key, SymbolHandler symbolHandler, SymbolListCallback callback) {
    this.requestDataByExchange(key, null, symbolHandler, callback);
  }

  /**
   * A cached list is delivered synchronously with no request. A miss requests contract details,
   * and the answer fills the cache through ComboDataCallback. While callCount is nonzero nothing
   * happens.
   */
  public void requestDataByExchange(String key, String dest, SymbolHandler symbolHandler, SymbolListCallback callback) {
    SymbolList cached = (SymbolList) this.cache.get(this.cacheKey(key, dest));
    if (callCount == 0) {
      if (cached != null) {
        callback.onSymbols(key, cached);
        return;
      }

      SymbolRequestHandler handler = new SymbolRequestHandler(symbolHandler, new ComboDataCallback(this, key, dest, callback));

      this.getApi().requestContractDetails(SecDefRequest.forSymbol(key, dest), handler);
    }
  }

  /**
   * A null or empty exchange becomes "*", so ("ABC", null) gives "ABC:*" and ("ABC", "SMART")
   * gives "ABC:SMART".
   */
  private Object cacheKey(String symbol, String exchange) {
    String value = exchange;
    if (callCount == 0) {
      value = ChMsg.isNotEmpty(value) ? exchange : "*";
    }

    return symbol.concat(":").concat(value);
  }

  static Object keyFor(ComboDataLoader loader, String key, String dest) {
    return loader.cacheKey(key, dest);
  }

  static Map cacheOf(ComboDataLoader loader) {
    return loader.cache;
  }

  static Comparator getComparator() {
    return COMPARATOR;
  }
}
