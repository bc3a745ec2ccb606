/*
 * Two entry points lead to a hedge order. hedge for an order being submitted finds the contract
 * (its hedge conid, or the underlying through ContractResolveHandler and HedgeRejectHandler) and
 * hands it to HedgeRequestHandler. hedge for a HedgeRequest asks for the contract with a
 * HedgeCallback, then onHedgeContract and placeHedge price it and call createHedge, which fills a
 * creator from hedgeContext and queues a HedgeOrderTask on the Swing event thread. The static
 * accessors expose the private steps to other classes of the package.
 */
package optionmodel.order;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderCreator;
import jclient.PriceType;
import jclient.SelectionModel;

import jfix.OrderSide;

import jutils.ArrayUtils;

import norrivio.Attributes;

import syvivio.OrderType;

import trader.order.OrderCallback;
import trader.order.proc.OrderProcessor;

/**
 * Creates the delta hedge of an order: finds the hedge contract (the order's hedge conid, else
 * its underlying), prices it, and places the hedge order beside the parent.
 */
public class HedgeExecutor
{
  /**
   * How long a hedge price may take: longer when hedging is switched on for the order.
   */
  private static final int PRICE_TIMEOUT_MS = 6000;

  /**
   * The one ClientApp used for contract lookups, prices and order submission.
   */
  private final ClientApp app;

  public HedgeExecutor(ClientApp app)
  {
    this.app = app;
  }

  /**
   * Hedges the order as the spec says. Without a hedge conid on the order, the underlying is
   * looked up first and its conid stored on the order.
   */
  public void hedge(SelectionModel order, HedgeSpec spec, HedgeOptions options, OrderProcessor processor, OrderCallback callback)
  {
    // A nonzero hedge conid skips the underlying lookup.
    if (hasHedgeConid(order.attributes())) {
      startHedge(spec, order, options, processor, callback);
      return;
    }
    // The handlers carry every argument so the hedge can go on once the underlying is known; the
    // reject handler is given the order and the resolve handler as its next step.
    HedgeFailureListener next = new ContractResolveHandler(this, order, spec, options, processor, callback);
    app.getContractCache().requestUnderlying(order.instrument(), new HedgeRejectHandler(this, order, next));
  }

  /**
   * Places a hedge for a request that did not come from an order being submitted (e.g. a
   * rebalance): the contract is the order's hedge conid, priced by the request's spec.
   */
  public void hedge(HedgeRequest request)
  {
    int conid = request.getOrder().attributes().hedgeConid();
    // Zero is the unset value, as hasHedgeConid also treats it; the order is rejected with the
    // request's reason appended.
    if (conid == 0) {
      failHedge(request, "Cant_Hedge_no_contract", "conid is not set");
      return;
    }
    app.getContractCache().requestContract(conid, new HedgeCallback(this, request));
  }

  /**
   * The creator of the hedge order: account and group of the parent, not transmitted on its own.
   */
  OrderCreator hedgeContext(SelectionModel order, SelectionModel parent, Contract2 contract)
  {
    // The origin comes from parent, the account and group from order; placeHedge passes the same
    // order for both.
    OrderCreator creator = new OrderCreator(parent.getOrigin());
    // Auto-submit and preview are off, so creating the hedge order does not send it; on the fill
    // path FillHedge.process sends it.
    creator.setAutoSubmit(false);
    creator.setPreview(false);
    // A null account or group is left unset on the creator.
    if (order.account() != null) creator.attributes().setAccount(order.account());
    if (order.group() != null) creator.attributes().setGroup(order.group());
    return creator;
  }

  private boolean hasHedgeConid(Attributes attributes)
  {
    // Null attributes count as having no hedge conid.
    return attributes != null && attributes.hedgeConid() != 0;
  }

  private void startHedge(HedgeSpec spec, SelectionModel order, HedgeOptions options, OrderProcessor processor, OrderCallback callback)
  {
    // The order type is settled before the contract lookup and given to the handler along with the
    // other arguments.
    OrderType type = options.hedgeOrderType(order);
    app.getContractCache().requestContract(order.attributes().hedgeConid(),
        new HedgeRequestHandler(this, type, order, spec, options, processor, callback));
  }

  /**
   * Sizes the hedge from the spec and the parent's size, prices it, and hands it to a
   * HedgeOrderTask on the event thread. A price of Double.MAX_VALUE leaves the hedge at market.
   */
  private void createHedge(HedgeSpec spec, SelectionModel order, HedgeOptions options, Contract2 contract,
      double price, OrderCreator creator, OrderProcessor processor, OrderCallback callback)
  {
    // Example: 0.45 units per order unit and a quantity of 3 give 1.35, rounded to 1; 0.1 times 3
    // rounds to 0 and is rejected. The sign is dropped because isBuy sets the side.
    int quantity = (int) Math.round(Math.abs(spec.getUnitsPerOrderUnit() * order.getQuantity()));
    if (quantity == 0) {
      rejectOrder(order, "Cant_Hedge", "hedge quantity is 0 for " + spec.getUnitsPerOrderUnit());
      return;
    }
    OrderType type = options.hedgeOrderType(order);
    creator.setSide((spec.isBuy() ? OrderSide.BUY : OrderSide.SELL).getCode());
    creator.setSize(quantity);
    creator.setOrderType(type);
    // A price is set only when one is known and the order type takes one.
    if (price != Double.MAX_VALUE && type.requiresPrice()) {
      creator.setPrice(price);
    }
    // Double.MAX_VALUE again means no aux price.
    double auxPrice = options.hedgeAuxPrice(order);
    if (auxPrice != Double.MAX_VALUE) {
      creator.setAuxPrice(auxPrice);
    }
    // Placement is queued on the Swing event thread, so this method returns before the hedge order
    // exists.
    SwingUtilities.invokeLater(new HedgeOrderTask(this, order, creator, contract, callback, options, processor));
  }

  /**
   * The parent goes on once its hedge exists: through the processor when there is one,
   * otherwise it is submitted.
   */
  private void processHedge(SelectionModel order, OrderProcessor processor)
  {
    // A processor takes over the parent's next step; the parent is submitted directly only when
    // there is none.
    if (processor != null) {
      processor.process(order);
      return;
    }
    app.orderManager().submit(order, false, false, false);
  }

  private void rejectOrder(SelectionModel order, String key, String debug)
  {
    // Logs the key with its debug text, then rejects the order with the key alone.
    ArrayUtils.logError("hedge of " + order + " rejected: " + key + " " + debug);
    order.reject(key);
  }

  private void failHedge(HedgeRequest request, String key, String debug)
  {
    // A request fails by rejecting its order, with the request's reason added to the debug text.
    rejectOrder(request.getOrder(), key, debug + " reason=" + request.getReason());
  }

  /**
   * The hedge contract of a request is known: its price decides the hedge; a request that
   * carries a price uses it at once.
   */
  private void onHedgeContract(HedgeRequest request, Contract2 contract)
  {
    // A price carried by the request skips the price request entirely.
    if (request.getPrice() != Double.MAX_VALUE) {
      placeHedge(request, contract, request.getPrice());
      return;
    }
    PriceType priceType = request.getSpec().priceType(request.getOrder(), contract, request.getOrder().attributes());
    // The price is asked for with a 6000 ms limit, and the answer comes back in HedgeCallback2.
    contract.orderDetails().requestPrice(priceType, PRICE_TIMEOUT_MS, new HedgeCallback2(this, request, contract));
  }

  private void placeHedge(HedgeRequest request, Contract2 contract, double price)
  {
    SelectionModel order = request.getOrder();
    // One FillHedge serves as both processor and callback, so the hedge it hears of as CREATED is
    // the one it later submits.
    FillHedge fill = new FillHedge(app);
    // The order is its own parent for the creator.
    createHedge(request.getSpec(), order, new HedgeOptions(true), contract, price,
        hedgeContext(order, order, contract), fill, fill);
  }

  // ---------------------------------------------------------------- package accessors

  static ClientApp app(HedgeExecutor executor)
  {
    // app and clientOf return the same field.
    return executor.app;
  }

  static ClientApp clientOf(HedgeExecutor executor)
  {
    return executor.app;
  }

  static boolean hasHedgeConid(HedgeExecutor executor, Attributes attributes)
  {
    return executor.hasHedgeConid(attributes);
  }

  static void startHedge(HedgeExecutor executor, HedgeSpec spec, SelectionModel order, HedgeOptions options,
      OrderProcessor processor, OrderCallback callback)
  {
    executor.startHedge(spec, order, options, processor, callback);
  }

  static void createHedge(HedgeExecutor executor, HedgeSpec spec, SelectionModel order, HedgeOptions options,
      Contract2 contract, double price, OrderCreator creator, OrderProcessor processor, OrderCallback callback)
  {
    executor.createHedge(spec, order, options, contract, price, creator, processor, callback);
  }

  static void processHedge(HedgeExecutor executor, SelectionModel order, OrderProcessor processor)
  {
    executor.processHedge(order, processor);
  }

  static void rejectOrder(HedgeExecutor executor, SelectionModel order, String key, String debug)
  {
    executor.rejectOrder(order, key, debug);
  }

  static void rejectRequest(HedgeExecutor executor, HedgeRequest request, String key, String debug)
  {
    // rejectRequest and failHedge both delegate to the private failHedge.
    executor.failHedge(request, key, debug);
  }

  static void failHedge(HedgeExecutor executor, HedgeRequest request, String key, String debug)
  {
    executor.failHedge(request, key, debug);
  }

  static void onHedgeContract(HedgeExecutor executor, HedgeRequest request, Contract2 contract)
  {
    executor.onHedgeContract(request, contract);
  }

  static void placeHedge(HedgeExecutor executor, HedgeRequest request, Contract2 contract, double price)
  {
    executor.placeHedge(request, contract, price);
  }
}
