/*
 * First step of loading an order's hedge legs: it registers the option's underlying as the primary
 * leg and adds it to the shared result list. It then runs the secondary loader on the same thread,
 * which ends the load by calling the callback.
 */
package optionmodel.order;

import java.util.ArrayList;

import jclient.Contract2;
import jclient.SelectionModel;

import jfix.SecType;

/**
 * Finds the primary hedge leg of an option order, its underlying, and then goes on with the
 * secondary (CFD) leg.
 */
class PrimaryLegLoader implements Runnable
{
  final LegRegistry registry;
  final Contract2 leg;
  final ResultCallback callback;
  final Object key;
  final ArrayList<OptionEntry> result;
  final SelectionModel order;

  PrimaryLegLoader(LegRegistry registry, Contract2 leg, ResultCallback callback, Object key,
      ArrayList<OptionEntry> result, SelectionModel order)
  {
    this.registry = registry;
    this.leg = leg;
    this.callback = callback;
    this.key = key;
    this.result = result;
    this.order = order;
  }

  /**
   * An option without an underlying gets EMPTY as primary leg, so it is not looked up again.
   */
  @Override
  public void run()
  {
    Contract2 underlying = leg.getUnderlying();
    if (Contract2.isEmpty(underlying)) {
      // Registered under STK and not added to result, so the callback gets only the secondary leg.
      registry.register(SecType.STK, key, OptionEntry.EMPTY);
    } else {
      OptionEntry entry = new OptionEntry(underlying.getDefinition());
      registry.register(underlying.getSecType(), key, entry);
      result.add(entry);
    }
    // Runs synchronously rather than being queued, so result already holds the primary leg when
    // the secondary lookup starts.
    new SecondaryLegLoader(registry, order, result, key, callback).run();
  }
}
