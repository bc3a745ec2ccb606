/*
 * Keeps four structures: each order's calculation, one listener per calculation with a count of
 * its orders, a processed set and a pending set. add registers a listener for the first order of a
 * calculation; onCalculated makes every followed order stale; refreshOrder queues at most one
 * DeferredApplyCallback per order; processOrder reprices through OrderModel.reprice and marks the
 * order processed. remove undoes add and unregisters a listener once its count reaches zero.
 */
package optionmodel.order;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jccp.MarketDataType;

import jclient.SelectionModel;

import obtator.jutils.TaskCallback;
import obtator.jutils.TaskScheduler;

import optionmodel.EquityOptionModel;
import optionmodel.OptionCalcListener;
import optionmodel.OptionCalcResult;
import optionmodel.OptionCalculation;

/**
 * Reprices the working volatility orders of the order model each time their option model
 * recalculates. One ReferenceCountedListener follows each option model for all the orders on it;
 * a calculation marks the orders stale, and a stale order is repriced once, a moment later
 * (DeferredApplyCallback), so a burst of calculations gives one modify.
 */
class OrderActionRunner implements OptionCalcListener
{
  /** How long a stale order waits before it is repriced. */
  private static final long APPLY_DELAY_MS = 250;

  private final OrderModel model;

  /** The orders followed, each with the option model it was added on. */
  private final Map<SelectionModel, OptionCalculation> orders = new ConcurrentHashMap<>();

  /** One listener for each option model, counting the orders on it. */
  private final Map<OptionCalculation, ReferenceCountedListener> listeners = new ConcurrentHashMap<>();

  /** Orders whose price is the one their current calculation gives. */
  private final Set<SelectionModel> processed = ConcurrentHashMap.newKeySet();

  /** Orders with a DeferredApplyCallback waiting. */
  private final Set<SelectionModel> pending = ConcurrentHashMap.newKeySet();

  /** Set while the runner follows calculations; the listeners drop results while it is null. */
  private volatile OptionCalcListener calcListener = this;

  OrderActionRunner(OrderModel model)
  {
    this.model = model;
  }

  /**
   * Follows the order's option model and prices the order at once from the current calculation.
   */
  void add(SelectionModel order)
  {
    OptionCalculation calculation = order.instrument().optionModel();
    // An order without an option model, or one already followed, is skipped, so a listener is
    // acquired once per order and add and remove stay balanced.
    if (calculation == null || orders.putIfAbsent(order, calculation) != null) return;
    ReferenceCountedListener listener = listeners.computeIfAbsent(calculation,
        k -> new ReferenceCountedListener(this, null));
    // A count of 1 marks the calculation's first order; only then is the listener registered, so a
    // calculation carries one listener however many orders share it.
    if (listener.acquire() == 1) {
      calculation.addListener(listener, EquityOptionModel.CalculationMode.DIRECT);
    }
    // The first pricing runs on the scheduler with no delay, not on the caller's thread.
    schedule(new OrderCalcCallback(this, order, true), 0);
  }

  /**
   * Stops following the order; the option model's listener goes once no order is left on it.
   */
  void remove(SelectionModel order)
  {
    // The calculation recorded at add is used, so the right listener is released even if the
    // instrument's model has changed since.
    OptionCalculation calculation = orders.remove(order);
    processed.remove(order);
    pending.remove(order);
    if (calculation == null) return;
    ReferenceCountedListener listener = listeners.get(calculation);
    // At zero or below, the listener leaves both the map and the calculation.
    if (listener != null && listener.release() <= 0) {
      listeners.remove(calculation);
      calculation.removeListener(listener);
    }
  }

  /** Stops repricing: the listeners drop every result from now on. */
  void stop()
  {
    calcListener = null;
  }

  boolean isProcessed(SelectionModel order)
  {
    return processed.contains(order);
  }

  /** A new calculation: every order followed is stale until it is repriced. */
  @Override
  public void onCalculated(OptionCalcResult result)
  {
    if (result == null) return;
    // Every followed order is marked stale, not only those on the calculation that produced this
    // result.
    for (SelectionModel order : orders.keySet()) {
      refreshOrder(order, false);
    }
  }

  @Override
  public boolean accepts(MarketDataType marketDataType)
  {
    // Results for any other market data type are declined.
    return marketDataType == MarketDataType.TOP;
  }

  /**
   * Marks the order stale. A forced refresh reprices it now; otherwise one deferred repricing is
   * queued for it.
   */
  private void refreshOrder(SelectionModel order, boolean force)
  {
    processed.remove(order);
    if (force) {
      processOrder(order, true);
      return;
    }
    // add returns false while a callback is already queued, so a burst collapses: calculations at
    // 0, 100 and 200 ms queue one callback, which runs at 250 ms.
    if (pending.add(order)) {
      schedule(new DeferredApplyCallback(this, order), APPLY_DELAY_MS);
    }
  }

  /**
   * Reprices the order from its volatility; an order that is no longer working is dropped.
   */
  private void processOrder(SelectionModel order, boolean force)
  {
    // Cleared first, so a calculation arriving during or after this run queues a fresh callback.
    pending.remove(order);
    if (!orders.containsKey(order)) return;
    // Only a submitted order that is no longer active is dropped; an order not yet submitted stays
    // followed.
    if (!order.isActive() && order.isSubmitted()) {
      remove(order);
      return;
    }
    // A deferred run does nothing when the order was already repriced after the last calculation
    // marked it stale, e.g. by a forced run.
    if (!force && processed.contains(order)) return;
    OrderModel.reprice(model, order);
    processed.add(order);
  }

  /** Runs the callback on a scheduler thread after the delay; the callback gets that scheduler. */
  private static void schedule(TaskCallback callback, long delayMillis)
  {
    TaskScheduler.schedule("OrderActionRunner", delayMillis,
        () -> callback.onTask((TaskScheduler) Thread.currentThread()));
  }

  // ---------------------------------------------------------------- package accessors

  static void processOrder(OrderActionRunner runner, SelectionModel order, boolean force)
  {
    // Static accessors expose the private steps and the listener field to other classes of the
    // package.
    runner.processOrder(order, force);
  }

  static void refreshOrder(OrderActionRunner runner, SelectionModel order, boolean force)
  {
    runner.refreshOrder(order, force);
  }

  static OptionCalcListener calcListener(OrderActionRunner runner)
  {
    return runner.calcListener;
  }
}
