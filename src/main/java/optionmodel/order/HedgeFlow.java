/*
 * Holds four maps keyed by the order (latest hedge, hedge settings, event handler, quote handler)
 * and a reverse index from an underlying's market data to the orders it hedges. Every change
 * funnels into updateHedge, which recomputes the hedge through OrderModel.hedgingFor and refreshes
 * the order's row in the order list. The handler map doubles as the set of followed orders, so
 * each entry point checks it first. track must run before underlyingResolved, or the resolved
 * underlying finds no quote handler and is dropped.
 */
package optionmodel.order;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.MarketEvent;
import jclient.OrderDetails;
import jclient.SelectionModel;

import norrivio.Attributes;

import trader.common.data.ContractUpdateCallback;
import trader.order.OrderManager;

/**
 * Keeps the hedge of each delta-hedged order in the order list current: the hedge (its units of
 * the underlying for one unit of the order, HedgeSpec) is worked out again whenever the order's
 * option model (HedgeEventHandler), its underlying's quote (TickForwarder) or its hedge settings
 * (AttributesCallback) change, and the order's row is refreshed to show it. The order model
 * starts following an order (track) when it is added and hands over its underlying once resolved.
 */
class HedgeFlow
{
  /**
   * Source of the per-unit hedge (hedgingFor) used by each recomputation.
   */
  private final OrderModel model;
  private final ClientApp app;

  /** The hedge last worked out for each order followed. */
  private final Map<SelectionModel, HedgeSpec> hedges = new ConcurrentHashMap<>();

  /** The hedge settings each order was last given. */
  private final Map<SelectionModel, HedgeOptions> settings = new ConcurrentHashMap<>();

  /** The handler of each order, told when the order's option model changes. */
  private final Map<SelectionModel, HedgeEventHandler> handlers = new ConcurrentHashMap<>();

  /** The orders hedged with each underlying, by the underlying's market data. */
  private final Map<Object, Set<SelectionModel>> ordersByMarketData = new ConcurrentHashMap<>();

  /** The handler of each order that waits for its underlying. */
  private final Map<SelectionModel, ContractUpdateCallback> quoteHandlers = new ConcurrentHashMap<>();

  /**
   * The single listener subscribed to each underlying's market data in applyOrderDetails; one
   * instance serves every underlying.
   */
  private final TickForwarder ticks = new TickForwarder(this);

  HedgeFlow(OrderModel model, ClientApp app)
  {
    this.model = model;
    this.app = app;
  }

  /** The order list whose rows show the hedges. */
  OrderManager listModel()
  {
    return app.getOrderManager();
  }

  /**
   * Follows a delta-hedged order: its hedge is worked out now and again on each change; its
   * underlying's quote is followed once the underlying is known.
   */
  void track(SelectionModel order)
  {
    Contract2 contract = order.getContract();
    // putIfAbsent makes a second track of the same order a no-op: the handler built for it is
    // discarded and the first handler stays the order's source.
    if (handlers.putIfAbsent(order, new HedgeEventHandler(this, order, contract)) != null) return;
    // Settings are stored before the first update, so that update already sees whether hedging is
    // on; null attributes start with hedging off.
    settings.put(order, hedgeSettings(order.attributes()));
    // The handler read back is the one just stored, so it passes the source check in updateHedge.
    updateHedge(order, contract, handlers.get(order));
    // The quote handler is stored last; underlyingResolved reaches it only from here on.
    quoteHandlers.put(order, new QuoteDataHandler(this, order));
  }

  /**
   * The order model resolved the order's underlying (UnderlyingAddCallback): the order's quote
   * handler gets it.
   */
  void underlyingResolved(SelectionModel order, Contract2 underlying)
  {
    // No handler means the order is not followed or was released, and the underlying is ignored.
    ContractUpdateCallback handler = quoteHandlers.get(order);
    if (handler != null) {
      handler.onContract(underlying);
    }
  }

  /** Stops following the order. */
  void release(SelectionModel order)
  {
    handlers.remove(order);
    quoteHandlers.remove(order);
    hedges.remove(order);
    settings.remove(order);
    // No index runs from an order to its market data, so every underlying's set is scanned.
    for (Set<SelectionModel> orders : ordersByMarketData.values()) {
      orders.remove(order);
    }
  }

  /** The option model source of the order: told of volatility and dividend changes. */
  OptionModelSource sourceFor(SelectionModel order)
  {
    return handlers.get(order);
  }

  /** The hedge last worked out for the order, or null when it is not followed. */
  HedgeSpec hedgeFor(SelectionModel order)
  {
    return hedges.get(order);
  }

  /**
   * The hedge settings that attributes give: hedging is on when they name an order type for the
   * hedge leg.
   */
  private HedgeOptions hedgeSettings(Attributes attributes)
  {
    // Null attributes, or attributes naming no hedge order type, give settings with hedging off.
    return new HedgeOptions(attributes != null && attributes.deltaNeutralOrderType() != null);
  }

  /** Gives the order new hedge settings and works out its hedge with them. */
  private void applyHedgeSettings(SelectionModel order, HedgeOptions options)
  {
    // Settings for an order that is not followed are dropped, so they cannot bring a released
    // order back.
    if (!handlers.containsKey(order)) return;
    settings.put(order, options);
    updateHedge(order, order.getContract(), handlers.get(order));
  }

  /**
   * Works the order's hedge out again; an order that is done is no longer followed, and one whose
   * settings switch hedging off keeps no hedge.
   */
  private void updateHedge(SelectionModel order, Contract2 contract, OptionModelSource source)
  {
    // Only the order's current handler may trigger an update: a null source, or a handler left
    // over from an earlier track of a released and re-tracked order, is ignored.
    if (source == null || handlers.get(order) != source) return;
    // A completed order is released instead of refreshed, so ticks and model changes stop reaching
    // it.
    if (order.isCompleted()) {
      release(order);
      return;
    }
    HedgeOptions options = settings.get(order);
    // Missing settings count as hedging on; only settings that switch it off remove the stored
    // hedge.
    if (options != null && !options.isHedgingEnabled()) {
      hedges.remove(order);
    } else {
      hedges.put(order, model.hedgingFor(order));
    }
    // The row is refreshed in both branches, so a removed hedge also disappears from the display.
    listModel().refresh(order);
  }

  /**
   * The underlying's quote is known: the order is hedged by it, so its hedge follows the
   * underlying's ticks from now on.
   */
  private void applyOrderDetails(SelectionModel order, OrderDetails details)
  {
    // Null details, or an order that is not followed, change nothing.
    if (details == null || !handlers.containsKey(order)) return;
    Object marketData = details.getContract().getMarketData();
    // first is computed before the order is added, so only the first order on a given market data
    // subscribes the forwarder; later orders join the existing set.
    boolean first = !ordersByMarketData.containsKey(marketData);
    ordersByMarketData.computeIfAbsent(marketData, k -> ConcurrentHashMap.newKeySet()).add(order);
    if (first) {
      details.getContract().getMarketData().subscribe(ticks, 100);
    }
    // The hedge is worked out at once with the underlying now known, without waiting for the first
    // tick.
    updateHedge(order, order.getContract(), handlers.get(order));
  }

  /** A tick of an underlying: the hedges of its orders are worked out again. */
  private void handleEvent(MarketEvent event)
  {
    // Ticks for market data with no followed orders are ignored; released orders were taken out of
    // these sets and are not reached.
    Set<SelectionModel> orders = ordersByMarketData.get(event.getMarketData());
    if (orders == null) return;
    for (SelectionModel order : orders) {
      updateHedge(order, order.getContract(), handlers.get(order));
    }
  }

  // ---------------------------------------------------------------- package accessors

  static HedgeOptions hedgeSettings(HedgeFlow flow, Attributes attributes)
  {
    // The static accessors expose the private steps to other classes of the package, with the flow
    // passed explicitly.
    return flow.hedgeSettings(attributes);
  }

  static void applyHedgeSettings(HedgeFlow flow, SelectionModel order, HedgeOptions options)
  {
    flow.applyHedgeSettings(order, options);
  }

  static void updateHedge(HedgeFlow flow, SelectionModel order, Contract2 contract, OptionModelSource source)
  {
    flow.updateHedge(order, contract, source);
  }

  static void applyOrderDetails(HedgeFlow flow, SelectionModel order, OrderDetails details)
  {
    flow.applyOrderDetails(order, details);
  }

  static void handleEvent(HedgeFlow flow, MarketEvent event)
  {
    flow.handleEvent(event);
  }
}
