/*
 * Last step of a leg load: it queries the order's secondary leg through the registry. The listener
 * is built from the same result list, key and callback the primary step used, so that listener
 * completes the load.
 */
package optionmodel.order;

import java.util.ArrayList;

import jclient.SelectionModel;

/**
 * Looks up the secondary hedge leg (the CFD on the option's symbol) and hands the collected legs
 * to the callback.
 */
class SecondaryLegLoader implements Runnable
{
  final LegRegistry registry;
  final SelectionModel order;
  final ArrayList<OptionEntry> result;
  final Object key;
  final ResultCallback callback;

  SecondaryLegLoader(LegRegistry registry, SelectionModel order, ArrayList<OptionEntry> result, Object key,
      ResultCallback callback)
  {
    this.registry = registry;
    this.order = order;
    this.result = result;
    this.key = key;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    registry.queryLeg(order, LegRegistry.listenerFor(registry, result, key, callback));
  }
}
