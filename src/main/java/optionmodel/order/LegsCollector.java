/*
 * Shares one mutable accumulator with its caller and reports that same list on every outcome, so
 * the result callback sees all the legs gathered so far.
 */
package optionmodel.order;

import java.util.ArrayList;

import jclient.Contract2;

import trader.common.data.ContractListener;

/**
 * Adds the looked-up secondary leg to the legs collected so far and reports them all; without
 * one, the legs found so far are reported, or the failure when there are none.
 */
class LegsCollector implements ContractListener
{
  final LegRegistry registry;
  final Object key;
  final ArrayList<OptionEntry> accumulator;
  final ResultCallback callback;

  LegsCollector(LegRegistry registry, Object key, ArrayList<OptionEntry> accumulator, ResultCallback callback)
  {
    this.registry = registry;
    this.key = key;
    this.accumulator = accumulator;
    this.callback = callback;
  }

  @Override
  public void onContract(Contract2 contract)
  {
    OptionEntry entry = new OptionEntry(contract.getDefinition());
    // Registered under the contract's own sec type, not a fixed one.
    registry.register(contract.getSecType(), key, entry);
    accumulator.add(entry);
    callback.onResult(accumulator);
  }

  @Override
  public void onError(String message)
  {
    LegRegistry.secondaryOf(registry).put(key, OptionEntry.EMPTY);
    // An error turns into a failure only when no leg was gathered before; otherwise the earlier
    // legs are reported as a normal result.
    if (accumulator.isEmpty()) {
      callback.onFailure(message);
      return;
    }
    callback.onResult(accumulator);
  }
}
