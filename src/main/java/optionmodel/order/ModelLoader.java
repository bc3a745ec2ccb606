/*
 * Runs a two-step asynchronous chain for each model key: the underlying is requested from the
 * contract cache (UnderlyingCallback), then its dividends from the dividends service
 * (DividendsCallback), and finishLoading ends the chain. The loading set guards the chain, and
 * dividendsCache keeps the package it found for later pricing.
 */
package optionmodel.order;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractRequest;
import jclient.SelectionModel;

import trader.order.OrderTicket;

/**
 * Loads what the option model of an order needs before it can price: the ultimate underlying of
 * the order's contract and the dividends package of that underlying. Each model key is loaded
 * once at a time; a missing underlying or dividends package still ends the load.
 */
public class ModelLoader
{
  private final ClientApp app;
  private final Map<Object, feature.dividends.DividendsPackage> dividendsCache = new ConcurrentHashMap<>();
  /**
   * Model keys with a chain in progress; a key leaves only through finishLoading.
   */
  private final Set<Object> loading = ConcurrentHashMap.newKeySet();

  public ModelLoader(ClientApp app)
  {
    this.app = app;
  }

  /**
   * Starts loading for the order unless its model key is loading already.
   */
  public void load(SelectionModel contract, OrderTicket order)
  {
    // add returns false for a key already loading, so orders that share a model key start only one
    // chain.
    if (!loading.add(contract.getModelKey())) return;
    ContractRequest request = new ContractRequest();
    request.setConId(contract.getContract().getUnderlyingConId());
    app.getContractCache().request(request, new UnderlyingCallback(this, contract, order, request));
  }

  public boolean isLoading(SelectionModel contract)
  {
    return loading.contains(contract.getModelKey());
  }

  /**
   * The dividends package loaded for the order's model key, or null.
   */
  public feature.dividends.DividendsPackage getDividends(SelectionModel contract)
  {
    return dividendsCache.get(contract.getModelKey());
  }

  private void onUnderlyingLoaded(SelectionModel contract, Contract2 underlying, OrderTicket order)
  {
    app.getDividendsService().load(underlying.getConId(), new DividendsCallback(this, contract, order, underlying));
  }

  /**
   * The order's model has all it can get: it is refreshed so it prices with it.
   */
  private void finishLoading(SelectionModel contract, OrderTicket order)
  {
    // The key is cleared before the refresh, so isLoading is already false when the model
    // reprices.
    loading.remove(contract.getModelKey());
    contract.refresh();
  }

  // ---------------------------------------------------------------- package accessors

  static void onUnderlyingLoaded(ModelLoader loader, SelectionModel contract, Contract2 underlying, OrderTicket order)
  {
    loader.onUnderlyingLoaded(contract, underlying, order);
  }

  static void finishLoading(ModelLoader loader, SelectionModel contract, OrderTicket order)
  {
    loader.finishLoading(contract, order);
  }

  /**
   * Gives package classes write access to the cache that getDividends reads.
   */
  static Map<Object, feature.dividends.DividendsPackage> dividendsCache(ModelLoader loader)
  {
    return loader.dividendsCache;
  }
}
