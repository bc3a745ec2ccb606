/*
 * Turns one contract lookup into a registry entry under SecType.CFD for the key, then into a
 * contract or an error for the waiting listener.
 */
package optionmodel.order;

import elrelin.ChoiceList;
import elrelin.LookupResponse;

import jclient.DetailsListener;

import jfix.SecType;

import trader.common.data.ContractListener;

/**
 * Takes the contract details found for a leg query: the first match becomes the CFD leg of the
 * key and is passed on as a contract; no match marks the key as having none.
 */
class LegQueryCallback implements DetailsListener
{
  final LegRegistry registry;
  final Object key;
  final ContractListener callback;

  LegQueryCallback(LegRegistry registry, Object key, ContractListener callback)
  {
    this.registry = registry;
    this.key = key;
    this.callback = callback;
  }

  @Override
  public void process(LookupResponse response)
  {
    ChoiceList results = response.getResults();
    // A null or empty result, like a failed lookup, stores EMPTY, so the key is recorded as having
    // no CFD rather than left unknown.
    if (results == null || results.size() == 0) {
      registry.register(SecType.CFD, key, OptionEntry.EMPTY);
      callback.onError("No CFD found for the leg");
      return;
    }
    // Only the first result is used; any others are ignored.
    OptionEntry entry = new OptionEntry(results.get(0));
    // The entry is registered before it is resolved, so the registry holds it even while its
    // contract is still loading.
    registry.register(SecType.CFD, key, entry);
    entry.resolve(callback);
  }

  @Override
  public void onError(String message)
  {
    registry.register(SecType.CFD, key, OptionEntry.EMPTY);
    callback.onError(message);
  }
}
