/*
 * Follows the session's order list through ModelOrderListener and keeps, for each tracked option
 * order, its resolved underlying and its place in a market-data index. Underlying ticks
 * (handleEvent) and underlying state changes (handleStateChange) reprice volatility orders from
 * their stored volatility with Black-Scholes; OrderActionRunner does the same when their option
 * model recalculates. Delta-hedged orders are handed to HedgeFlow, which keeps their hedge
 * current, while their submit and each of their fills go through HedgeExecutor. Nothing is
 * followed until start runs, and fills arrive only once the execution feed registers
 * getExecutionHandler.
 */
package optionmodel.order;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.MarketEvent;
import jclient.OrderDetails;
import jclient.SelectionModel;

import jfix.FixOrderState;
import jfix.PutCallCodes;
import jfix.SecType;

import jutils.ArrayUtils;

import norrivio.attribs.hedging.HedgingType;

import optionmodel.OptionCalcListener;
import optionmodel.OptionCalcResult;

import talrenex.Execution;
import talrenex.ExecutionHandler;

import trader.order.OrderCallback;
import trader.order.OrderResult;

/**
 * Keeps the option orders that need the option model: volatility orders, whose volatility is
 * calculated on submit and whose price then follows the underlying, and delta-hedged orders,
 * whose hedge is created beside them and topped up on each fill.
 */
public class OrderModel
{
  /**
   * Switches between the two behaviours the helper classes carry; false is the one in use.
   */
  static final boolean bypass = false;

  private final ClientApp app;
  private final VolatilityCalculator volatilityCalculator = new VolatilityCalculator();
  private final HedgeExecutor hedgeExecutor;

  /**
   * Sec type of each resolved underlying, by its conid; written in applyUnderlying.
   */
  private final Map<Integer, SecType> secTypeByConid = new ConcurrentHashMap<>();
  private final Map<Object, OptionCalcListener> modelCache = new ConcurrentHashMap<>();
  /**
   * Orders to reprice on each tick of an underlying, by its market data; the sets come from
   * ordersFor and are copy-on-write, so handleEvent can remove from a set while iterating it.
   */
  private final Map<Object, Set<SelectionModel>> ordersByMarketData = new ConcurrentHashMap<>();
  /**
   * Underlying resolved for each order; getUnderlying prefers it, and handleStateChange matches
   * conids against it.
   */
  private final Map<SelectionModel, Contract2> underlyingByOrder = new ConcurrentHashMap<>();
  /** The hedge created beside each delta-hedged order on submit; it goes out when the order fills. */
  private final Map<SelectionModel, SelectionModel> attachedHedges = new ConcurrentHashMap<>();
  private final ModelEventHandler marketDataListener = new ModelEventHandler(this);
  private final ExecutionListener executionListener = new ExecutionListener(this);
  private final ModelLoader modelLoader;
  private final UnderlyingResolver underlyingResolver = new UnderlyingResolver();
  private final OrderActionRunner actionRunner = new OrderActionRunner(this);
  private final HedgeFlow hedgeFlow;

  public OrderModel(ClientApp app)
  {
    this.app = app;
    this.hedgeExecutor = new HedgeExecutor(app);
    this.modelLoader = new ModelLoader(app);
    this.hedgeFlow = new HedgeFlow(this, app);
  }

  /**
   * Follows the order list of the session. The executions reach the model through
   * getExecutionHandler, which the execution feed registers.
   */
  public void start()
  {
    app.getOrderManager().addSelectionListener(new ModelOrderListener(this));
  }

  /** Hedges each fill of a delta-hedged option order (see handleExecution). */
  public ExecutionHandler getExecutionHandler()
  {
    return executionListener;
  }

  public VolatilityCalculator getVolatilityCalculator()
  {
    return volatilityCalculator;
  }

  public HedgeExecutor getHedgeExecutor()
  {
    return hedgeExecutor;
  }

  /**
   * The underlying the model resolved for the order, else the one its contract names.
   */
  public Contract2 getUnderlying(SelectionModel order)
  {
    Contract2 underlying = underlyingByOrder.get(order);
    // Without a resolved underlying, e.g. after onUnderlyingMissing, the contract's own underlying
    // is used.
    return underlying != null ? underlying : order.getContract().getUnderlying();
  }

  /**
   * The hedge of one unit of the option order: its delta in units of the underlying, opposite to
   * the order's direction (a bought call sells the underlying).
   */
  HedgeSpec hedgingFor(SelectionModel order)
  {
    OptionCalcResult model = order.instrument().optionModel();
    // Double.MAX_VALUE marks an unknown delta; a missing model or an unknown delta gives a zero
    // hedge.
    double delta = model == null ? Double.MAX_VALUE : model.delta();
    if (delta == Double.MAX_VALUE) delta = 0;
    // Example: delta 0.5 and multiplier 100 give 50 units; a buy order gets -50 (sell 50 of the
    // underlying per option), a sell order +50.
    double units = delta * order.getContract().getMultiplier();
    return new HedgeSpec(order.isBuy() ? -units : units);
  }

  /**
   * Submits the order; a volatility order first gets its volatility from its price.
   */
  public void submit(SelectionModel order, OrderCallback callback)
  {
    // Only a volatility order still in state N gets its volatility worked out; an order in any
    // other state goes straight on.
    if (isVolatilityOrder(order) && order.orderState() == FixOrderState.N) {
      optionmodel.ContractCalculation.of(order.instrument());
      // Nothing is submitted here; the rest of the submit is left to the result handler, which
      // receives the caller's callback.
      volatilityCalculator.request(order, order.getPrice(), new VolatilityResultHandler(this, order, callback));
      return;
    }
    continueSubmit(order, callback);
  }

  private static boolean isVolatilityOrder(SelectionModel order)
  {
    return order.getContract().isOption() && order.attributes().volType() != null;
  }

  /**
   * A delta-hedged order is submitted together with its hedge; any other goes out as it is.
   */
  private void continueSubmit(SelectionModel order, OrderCallback callback)
  {
    // Hedged option orders are not submitted here: the hedge executor builds the hedge, and
    // AttachedHedge receives the order and the caller's callback.
    if (HedgingType.isHedging(order) && order.getContract().isOption()) {
      HedgeOptions options = new HedgeOptions(true);
      hedgeExecutor.hedge(order, hedgingFor(order), options, null, new AttachedHedge(this, order, callback));
      return;
    }
    app.getOrderManager().submit(order, false, false, false);
    // A null callback is allowed; then nobody is told of the submit.
    if (callback != null) callback.onOrder(order, OrderResult.CREATED);
  }

  /**
   * A new option order is tracked: its underlying is resolved and followed, and what its option
   * model prices with (the underlying's dividends) is loaded; a volatility order is repriced as
   * its option model recalculates (OrderActionRunner); a hedging order's hedge is followed
   * (HedgeFlow) and it gets the entries proposed as its hedge (ListNotifier hands them to
   * onProposals).
   */
  private void handleOrderAdded(SelectionModel order)
  {
    // Only option orders that are volatility or hedging orders are tracked; every other order is
    // ignored.
    if (!order.getContract().isOption()) return;
    if (!isVolatilityOrder(order) && !HedgingType.isHedging(order)) return;
    optionmodel.ContractCalculation.of(order.instrument());
    // The hedge is followed before the underlying is asked for, so an underlying the cache has
    // already reaches it.
    if (HedgingType.isHedging(order)) {
      hedgeFlow.track(order);
    }
    app.getContractCache().requestUnderlying(order.getContract(), new UnderlyingAddCallback(this, order));
    modelLoader.load(order, app.getOrderTickets().find(order.getOrderId()));
    actionRunner.add(order); // both kinds follow the option model (a hedge its delta); only volatility orders are repriced
    if (HedgingType.isHedging(order)) {
      underlyingResolver.loadForOrder(order, new ListChangeHandler(this, order));
    }
  }

  private void applyUnderlying(SelectionModel order, Contract2 underlying)
  {
    // Stored first, so getUnderlying answers with it before the remaining steps run.
    underlyingByOrder.put(order, underlying);
    // Only a ContractCalculation model takes the underlying; models of other kinds are left as
    // they are.
    if (order.instrument().optionModel() instanceof optionmodel.ContractCalculation) {
      ((optionmodel.ContractCalculation) order.instrument().optionModel()).setUnderlying(underlying);
    }
    secTypeByConid.put(underlying.getConid(), underlying.getSecType());
    // HedgeFlow is told last, once the model and the sec type map already hold the underlying.
    hedgeFlow.underlyingResolved(order, underlying);
  }

  private void onUnderlyingMissing(SelectionModel order)
  {
    ArrayUtils.logError("no underlying for " + order + "; its price will not follow the underlying");
    // Removing the entry makes getUnderlying fall back to the contract's own underlying.
    underlyingByOrder.remove(order);
  }

  /**
   * A tick of an underlying moves the price of its working volatility orders.
   */
  private void handleEvent(MarketEvent event)
  {
    Set<SelectionModel> orders = ordersByMarketData.get(event.getMarketData());
    if (orders == null) return;
    for (SelectionModel order : orders) {
      // Orders that stopped being active are pruned on the next tick of their underlying, and
      // their underlying entry goes too, so handleStateChange no longer sees them.
      if (!order.isActive()) {
        orders.remove(order);
        underlyingByOrder.remove(order);
        continue;
      }
      repriceFromVolatility(order);
    }
  }

  /**
   * The price that the order's stored volatility gives at the current underlying price.
   */
  private void repriceFromVolatility(SelectionModel order)
  {
    // Orders with no stored volatility keep their price.
    if (order.attributes().getVolatility() == null) return;
    OptionCalcResult model = order.instrument().optionModel();
    if (model == null) return;
    double spot = model.underlyingPrice();
    double years = model.yearsToExpiry();
    // Double.MAX_VALUE marks an unknown value: an unknown spot, or an unknown or non-positive time
    // to expiry, leaves the price alone, while an unknown rate is taken as 0.
    if (spot == Double.MAX_VALUE || years == Double.MAX_VALUE || years <= 0) return;
    double rate = model.interestRate() == Double.MAX_VALUE ? 0 : model.interestRate();
    // The right's first character decides: CALL or FIX_CALL price a call, and any other right
    // prices a put.
    char right = String.valueOf(order.getContract().getRight()).charAt(0);
    boolean call = right == PutCallCodes.CALL || right == PutCallCodes.FIX_CALL;
    double annual = order.attributes().getVolatility().annualValue();
    double price = VolatilityCalculator.blackScholes(call, spot, order.getContract().getStrike(), years, rate, annual);
    // Rounded to the contract's price rule before comparing, so a tick whose price still rounds to
    // the current one sends no modify.
    double rounded = order.getContract().getPriceRule().round(price);
    if (rounded == order.getPrice()) return;
    order.setPrice(rounded);
    // The spot used is saved as the order's reference price along with the new price.
    order.attributes().setReferencePrice(spot);
    app.getOrderManager().modify(order);
  }

  /**
   * Each fill of a delta-hedged option order is hedged by the delta of the filled quantity.
   */
  private void handleExecution(Execution execution)
  {
    SelectionModel order = execution.getOrder();
    if (order == null || !order.getContract().isOption() || !HedgingType.isHedging(order)) return;
    // A hedge attached on submit takes precedence: no per-fill hedge is made for this order.
    SelectionModel attached = attachedHedges.get(order);
    if (attached != null) { // the hedge made on submit covers the whole order: it goes with the first fill
      // Only the first fill submits it; later fills find it submitted and do nothing.
      if (!attached.isSubmitted()) app.getOrderManager().submit(attached, false, false, false);
      return;
    }
    HedgeSpec unit = hedgingFor(order);
    // Scales the per-unit hedge by the filled quantity over the order quantity: with a unit of
    // -50, a fill of 3 on an order of 10 gives -50 × 3 / 10 = -15; Math.max keeps an order
    // quantity of 0 from dividing by zero.
    HedgeSpec spec = new HedgeSpec(unit.getUnitsPerOrderUnit() * execution.getQuantity() / Math.max(1, order.getQuantity()));
    // The request is labelled with the execution id.
    hedgeExecutor.hedge(new HedgeRequest(spec, order, Double.MAX_VALUE, 0, "execution " + execution.getExecId()));
  }

  /**
   * The option model of an underlying changed (e.g. new dividends): its orders are repriced.
   */
  private void handleStateChange(long conid)
  {
    // Scans every resolved underlying, since no index runs from conid to orders; inactive orders
    // are skipped but not removed.
    for (Map.Entry<SelectionModel, Contract2> e : underlyingByOrder.entrySet()) {
      if (e.getValue().getConid() == conid && e.getKey().isActive()) {
        repriceFromVolatility(e.getKey());
      }
    }
  }

  /**
   * An order handed over by an observed list is tracked like an added one.
   */
  private void handleUpdate(Object arg)
  {
    // Update arguments of any other type are ignored.
    if (arg instanceof SelectionModel) {
      handleOrderAdded((SelectionModel) arg);
    }
  }

  /**
   * Option entries proposed for a hedging order (from ListNotifier): the first names the hedge
   * contract.
   */
  void onProposals(SelectionModel order, List<OptionEntry> entries)
  {
    OptionEntry first = entries.get(0);
    // An empty first entry leaves the hedge conid unchanged.
    if (OptionEntry.isEmpty(first)) return;
    order.attributes().setHedgeConid(first.getConId());
  }

  /**
   * The details follow the order's current price and size.
   */
  private void refreshDetails(OrderDetails details, SelectionModel order)
  {
    details.update(order);
  }

  /**
   * Leg lookups are for option combos only; stock and CFD orders have no option legs.
   */
  static boolean allowsLegs(SelectionModel order)
  {
    SecType type = order.getContract().getSecType();
    return type != SecType.STK && type != SecType.CFD;
  }

  // ---------------------------------------------------------------- package accessors

  static void applyUnderlying(OrderModel model, SelectionModel order, Contract2 underlying)
  {
    model.applyUnderlying(order, underlying);
  }

  static void reprice(OrderModel model, SelectionModel order)
  {
    model.repriceFromVolatility(order);
  }

  static Set<SelectionModel> ordersFor(OrderModel model, Object marketData)
  {
    // The set is created on first request, so callers always get a live set they can add to.
    return model.ordersByMarketData.computeIfAbsent(marketData, k -> new CopyOnWriteArraySet<SelectionModel>());
  }

  static ModelEventHandler marketDataListener(OrderModel model)
  {
    return model.marketDataListener;
  }

  static void onUnderlyingMissing(OrderModel model, SelectionModel order)
  {
    model.onUnderlyingMissing(order);
  }

  static Map<Integer, SecType> secTypeByConid(OrderModel model)
  {
    return model.secTypeByConid;
  }

  static Map<Object, OptionCalcListener> modelCache(OrderModel model)
  {
    return model.modelCache;
  }

  static void refreshDetails(OrderModel model, OrderDetails details, SelectionModel order)
  {
    model.refreshDetails(details, order);
  }

  static void attachHedge(OrderModel model, SelectionModel parent, SelectionModel hedge)
  {
    // Recorded so that handleExecution submits this hedge on the first fill instead of hedging
    // each fill.
    model.attachedHedges.put(parent, hedge);
  }

  static void continueSubmit(OrderModel model, SelectionModel order, OrderCallback callback)
  {
    model.continueSubmit(order, callback);
  }

  static void handleOrderAdded(OrderModel model, SelectionModel order)
  {
    model.handleOrderAdded(order);
  }

  static void handleEvent(OrderModel model, MarketEvent event)
  {
    model.handleEvent(event);
  }

  static void handleExecution(OrderModel model, Execution execution)
  {
    model.handleExecution(execution);
  }

  static void handleStateChange(OrderModel model, long conid)
  {
    model.handleStateChange(conid);
  }

  static void handleUpdate(OrderModel model, Object arg)
  {
    model.handleUpdate(arg);
  }

  static OrderModel proposalHandler(OrderModel model)
  {
    return model;
  }

}
