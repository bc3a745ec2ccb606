/*
 * Collects the attached orders made for one parent, without duplicates, together with callbacks
 * that run when the group finishes. A group can be merged into a holder, which takes over the
 * other group's orders and callbacks. finish then runs every callback on every order once, and
 * isOk checks that each order has the prices its type needs. All state is guarded by the group's
 * own lock.
 */
package trader.order;

import java.util.ArrayList;
import java.util.List;

import jclient.SelectionModel;

import jutils.Callback;

import syvivio.OrderType;

/**
 * The attached orders made together for one parent order. Groups are merged into a holder; a group
 * finished on its own runs its callbacks on each of its orders once.
 */
public class OrderGroup
{
  private final List<SelectionModel> entries = new ArrayList<SelectionModel>();
  private final List<Callback<SelectionModel>> callbacks = new ArrayList<Callback<SelectionModel>>();
  private boolean finished;

  public synchronized void addEntry(SelectionModel order)
  {
    // Matched by equals, so adding the same order twice keeps one entry.
    if (!entries.contains(order)) entries.add(order);
  }

  public synchronized SelectionModel[] getEntries()
  {
    return entries.toArray(new SelectionModel[entries.size()]);
  }

  /** A callback run on each order when the group is finished. */
  public synchronized void add(Callback<SelectionModel> callback)
  {
    callbacks.add(callback);
  }

  /** Takes over the other group's orders and callbacks. */
  public synchronized void merge(OrderGroup other)
  {
    // Merging a group into itself would add its callbacks a second time.
    if (other == this) return;
    for (SelectionModel order : other.getEntries()) addEntry(order);
    // Holds this group's lock and then takes the other's, while copying its callbacks.
    synchronized (other) {
      callbacks.addAll(other.callbacks);
    }
  }

  /** Runs the callbacks on each order, once. */
  public void finish()
  {
    SelectionModel[] orders;
    List<Callback<SelectionModel>> todo;
    // Orders and callbacks are copied under the lock and the callbacks run outside it. A second
    // finish returns at once, and callbacks added after the first finish never run.
    synchronized (this) {
      if (finished) return;
      finished = true;
      orders = getEntries();
      todo = new ArrayList<Callback<SelectionModel>>(callbacks);
    }
    for (SelectionModel order : orders) {
      for (Callback<SelectionModel> callback : todo) callback.onComplete(order);
    }
  }

  /** True when every order got the prices its type needs. */
  public synchronized boolean isOk()
  {
    // Types other than LIMIT, STOP, STOP_LIMIT and TRAILING_STOP need no price here, and an empty
    // group counts as OK.
    for (SelectionModel order : entries) {
      OrderType type = order.getOrderType();
      boolean needsLimit = type == OrderType.LIMIT || type == OrderType.STOP_LIMIT;
      boolean needsStop = type == OrderType.STOP || type == OrderType.STOP_LIMIT || type == OrderType.TRAILING_STOP;
      if (needsLimit && !OrderPlacer.isPrice(order.getLimitPrice())) return false;
      if (needsStop && !OrderPlacer.isPrice(order.getAuxPrice())) return false;
    }
    return true;
  }
}
