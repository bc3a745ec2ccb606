/*
 * Keeps the session's orders in one list and drives them through their life: adding, transmitting
 * as new orders or replaces, modifying, cancelling, deactivating and removing. Each change ends in
 * updated, which refreshes the order, tells every selection listener and fires any one-shot
 * OrderListener. Outgoing requests go through send(type, order), which marks the order rejected
 * when the client cannot send. Incoming execution reports find their order by id and set its state
 * and fills. Hedge orders wait in hedgeQueue until the next submit sends them after its order; the
 * lists are copy-on-write, so they can be walked while they change.
 */
package trader.order;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.CancelCallback;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderCreator;
import jclient.PageTableModel;
import jclient.SelectionListener;
import jclient.SelectionModel;

import jfix.FixOrderState;

/**
 * The order hub of the session: it keeps the orders of the session, and its selection listeners
 * hear of each order as it is added or changed.
 *
 * Orders go to the trading server on the order session as FIX requests (OrderRequest: a new order
 * when transmitted, a replace when modified, a cancel); the server's execution reports (35=8,
 * onExecutionReport) bring the orders' states and fills back.
 */
public class OrderManager
{
  /**
   * Copy-on-write, so a listener may add or remove listeners while being told without upsetting
   * the loop; that loop keeps walking the old list.
   */
  private final List<SelectionListener> listeners = new CopyOnWriteArrayList<SelectionListener>();
  /**
   * Kept free of duplicates by the contains checks in orderAdded and send; its order is the order
   * in which orders were added.
   */
  private final List<SelectionModel> orders = new CopyOnWriteArrayList<SelectionModel>();
  private final List<SelectionModel> hedgeQueue = new CopyOnWriteArrayList<SelectionModel>();

  /**
   * Built with this manager, so the entry's group lookups walk this manager's order list.
   */
  private final OrderEntry orderEntry = new OrderEntry(this);
  private final OrderTypeRules orderTypeRules = new OrderTypeRules();

  public OrderTypeRules getOrderTypeRules()
  {
    return orderTypeRules;
  }

  /** The order entry that sends and cancels orders through this manager. */
  public OrderEntry getOrderEntry()
  {
    return orderEntry;
  }

  /** The order of the session with the id; null when there is none. */
  public SelectionModel findOrder(int orderId)
  {
    // A linear scan in which the first match wins; it is the same lookup as find.
    for (SelectionModel order : orders)
    {
      if (order.getOrderId() == orderId)
        return order;
    }
    return null;
  }

  /** The orders of the session, in the order they were added. */
  public List<SelectionModel> getOrders()
  {
    // The live list itself, not a copy: callers see later changes, and a change made through it
    // changes the session's orders.
    return orders;
  }

  public void addSelectionListener(SelectionListener listener)
  {
    listeners.add(listener);
  }

  public void removeSelectionListener(SelectionListener listener)
  {
    listeners.remove(listener);
  }

  /**
   * Hedge orders created for a parent that was still new: they go out with the next order this
   * manager submits.
   */
  public List<SelectionModel> hedgeQueue()
  {
    // The live queue; anything added to it goes out after the next order passed to submit, by
    // either submit overload.
    return hedgeQueue;
  }

  /**
   * Makes the order the creator describes for the contract (for the session's account when it
   * names none), keeps it (on the page, when one is given) and hands it to the callback.
   */
  public void createOrder(Contract2 contract, OrderCreator creator, PageTableModel page, OrderCallback callback)
  {
    // An absent or empty contract ends here: the callback gets the creator's order with REJECTED,
    // and that order is neither kept nor put on a page.
    if (contract == null || Contract2.isEmpty(contract)) {
      callback.onOrder(creator.getOrder(), OrderResult.REJECTED);
      return;
    }
    creator.setContract(contract);
    SelectionModel order = creator.getOrder();
    if (order.getAccount() == null) order.setAccount(ClientApp.getInstance().getAccountSpec().getAccount()); // the session's account, unless the creator names one
    order.setTransmit(creator.isTransmit());
    // Kept and announced to the listeners before it goes on the page and before the callback runs,
    // so both already find it among the session's orders.
    orderAdded(order);
    if (page != null) {
      page.addOrder(order);
    }
    callback.onOrder(order, OrderResult.CREATED);
  }

  /**
   * Submits the order; queued hedges go out with it. The three flags are the caller's submit
   * options (the option model passes false for each); nothing here reads them yet.
   */
  public void submit(SelectionModel order, boolean option1, boolean option2, boolean option3)
  {
    // The order goes out first, then the queued hedges in the order they were queued.
    send(order);
    // The copy-on-write loop walks a snapshot, so removing each hedge as it goes is allowed. A
    // hedge queued during the loop waits for the next submit, and each hedge leaves the queue
    // before it is sent.
    for (SelectionModel hedge : hedgeQueue) {
      hedgeQueue.remove(hedge);
      send(hedge);
    }
  }

  /** An order not yet kept is added (and the listeners told) before it is transmitted. */
  private void send(SelectionModel order)
  {
    // An order not yet kept is added first, which tells the listeners, so they hear of the new
    // order before its transmit update.
    if (!orders.contains(order)) {
      orderAdded(order);
    }
    transmit(order);
  }

  /** Sends the changed price or size of a working order. */
  public void modify(SelectionModel order)
  {
    // Only a working order gets a replace: it has an id, is not done and is not in state N; any
    // other order is only refreshed, so edits to it stay local until it is transmitted. The state
    // is set before sending so that a failed send can overwrite it with REJECTED.
    if (order.getOrderId() != 0 && !order.getState().isDone() && order.getState() != FixOrderState.N) {
      order.setState(FixOrderState.PENDING_REPLACE);
      send(OrderRequest.REPLACE, order);
    }
    updated(order);
  }

  /** Sends the order's changes (as modify). */
  public void update(SelectionModel order)
  {
    modify(order);
  }

  /**
   * Sends the request on the order session; an order that cannot be sent (no session) is
   * rejected.
   */
  private void send(char type, SelectionModel order)
  {
    jfix.FixMessage request = new OrderRequest(type, order);
    if (type == OrderRequest.NEW_ORDER && order instanceof tordenex.OrderRecord) { // a basket order: its own record (35=E, its reference 11, basket tags), then the order's fields
      // The basket record text is followed by the request body with everything up to and including
      // its first separator cut off; with no separator, indexOf gives -1 and the whole body is
      // kept.
      request = new jfix.FixMessage(order + request.getBody().substring(request.getBody().indexOf(jfix.FixChars.SEPARATOR) + 1));
    }
    // A failed send only changes the state to REJECTED; the caller's own updated call then shows
    // it.
    if (!jclient.ClientApp.getInstance().sendMessage(request)) {
      order.setState(FixOrderState.REJECTED);
    }
  }

  /**
   * An execution report of the server (35=8): the order of its ClOrdID (11) takes the status (39)
   * and, when given, the filled quantity (14), last price (31) and average price (6).
   */
  public void onExecutionReport(String line)
  {
    jfix.FixMessage report = new jfix.FixMessage(line);
    // A report is matched to its order by the id in tag 11; a report for an order not kept here,
    // or one with no status, is ignored.
    SelectionModel order = find(report.getInt(11));
    if (order == null || !report.has(39)) return;
    // Only the first character of tag 39 is used as the state code.
    order.setState(FixOrderState.fromCode(report.get(39).charAt(0)));
    if (order.getState() == FixOrderState.NEW) order.setConfirmedAttributes(order.attributes().copy()); // the server took the order as sent
    // Read before setFill so that the rise in the filled quantity can be measured below.
    int filledBefore = order.getFilledQuantity();
    if (report.has(14)) {
      // CumQty is a FIX Qty: it may come with decimals ("100.0")
      order.setFill((int) Math.round(report.getDouble(14)), report.has(31) ? report.getDouble(31) : order.getTradePrice(),
          report.has(6) ? report.getDouble(6) : order.getAvgFillPrice(), order.getCommission());
    }
    // Listeners and any one-shot OrderListener hear of the new state before the execution is
    // passed on.
    updated(order);
    // A fill (LastQty 32, else the rise of CumQty 14) goes to the session's executions (trade log,
    // activity monitor, positions).
    double lastQty = report.has(32) ? report.getDouble(32) : report.has(14) ? order.getFilledQuantity() - filledBefore : 0;
    // Example: 40 filled before, CumQty 100 and no LastQty give lastQty = 100 - 40 = 60, which
    // goes to the executions; a report with neither tag 32 nor tag 14 gives 0 and no execution.
    ClientApp app = ClientApp.getInstance();
    if (lastQty > 0 && app != null) {
      // With no ExecID (tag 17), one is made from the order id and the manager's counter: order
      // 1234 at the counter's third use gives "1234.3". The counter is shared by all orders.
      String execId = report.has(17) ? report.get(17) : order.getOrderId() + "." + nextExecId.incrementAndGet();
      app.getServices().getExecutionManager().onExecution(new talrenex.Execution(execId, order, lastQty), true);
    }
  }

  /**
   * Starts at 0 and is read with incrementAndGet, so made ids count from 1; being atomic,
   * concurrent reports never share a number.
   */
  private final java.util.concurrent.atomic.AtomicInteger nextExecId = new java.util.concurrent.atomic.AtomicInteger();

  /** The order of the id, or null. */
  private SelectionModel find(int orderId)
  {
    for (SelectionModel order : orders) {
      if (order.getOrderId() == orderId) return order;
    }
    return null;
  }

  /** Shows the order again (e.g. its hedge changed): its observers and the listeners are told. */
  public void refresh(SelectionModel order)
  {
    updated(order);
  }

  /** Runs one order command on the order. */
  public void process(SelectionModel order, OrderCommand command)
  {
    // APPLY is the only command, and it sends the order's changes through modify.
    switch (command) {
      case APPLY:
        modify(order);
        break;
    }
  }

  /**
   * A new order of the session (reported by the order feed); it is kept and each listener is told.
   */
  public void orderAdded(SelectionModel order)
  {
    // An order already kept is not added twice, but the listeners are told again each time.
    if (!orders.contains(order)) {
      orders.add(order);
    }
    for (SelectionListener listener : listeners) {
      listener.orderAdded(order);
    }
  }

  /** Asks for a working order to be cancelled: it is pending cancel until the server answers. */
  public void cancel(SelectionModel order)
  {
    // Working means the order has an id, is not in state N and is not done. A working order
    // becomes PENDING_CANCEL and a cancel request is sent; an order not yet working becomes
    // CANCELLED at once with nothing sent; a done order keeps its state. All three cases are then
    // refreshed and announced.
    boolean working = order.getOrderId() != 0 && order.getState() != FixOrderState.N && !order.getState().isDone();
    if (!order.getState().isDone()) order.setState(working ? FixOrderState.PENDING_CANCEL : FixOrderState.CANCELLED);
    if (working) {
      send(OrderRequest.CANCEL, order);
    }
    updated(order);
  }

  /** Cancels each of the orders at the request of the actor (the callback goes with the request). */
  public void cancelOrders(SelectionModel[] toCancel, Actors actor, CancelCallback callback)
  {
    // Each order goes through cancel in array order, so each one is cancelled or only marked
    // according to its own state.
    for (SelectionModel order : toCancel) {
      cancel(order);
    }
  }

  /**
   * Takes a working order off the market but keeps it: it is cancelled and held back from
   * transmission, so that it can be transmitted again.
   */
  public void deactivate(SelectionModel order)
  {
    // Transmit is cleared for every order; an order that is not working only loses that flag and
    // keeps its state. A working order gets a cancel request and PENDING_CANCEL; once it is
    // reported done, transmit sends it again as a new order with a new id.
    order.setTransmit(false);
    boolean working = order.getOrderId() != 0 && order.getState() != FixOrderState.N && !order.getState().isDone();
    if (working) {
      order.setState(FixOrderState.PENDING_CANCEL);
      send(OrderRequest.CANCEL, order);
    }
    updated(order);
  }

  /**
   * Sends the order as it now stands: a new (or held-back) order goes out as a new order with an
   * id of its own, changes to a working one as a replace.
   */
  public void transmit(SelectionModel order)
  {
    // Setting the flag lets an order held back by deactivate go out again.
    if (!order.isTransmit()) {
      order.setTransmit(true);
    }
    if (order.getOrderId() == 0 || order.getState().isDone()) { // a done one (deactivated) goes out as a new order
      order.setOrderId(ClientApp.getInstance().idGenerator().nextId()); // the session's ids, which a basket order's reference is one of
    }
    // State N or a done state means there is no live order on the server, so a new order is sent;
    // any other state, pending ones included, gets a replace. Example: a deactivated order
    // reported done gets a new id above and goes out as a new order.
    if (order.getState() == FixOrderState.N || order.getState().isDone()) {
      order.setState(FixOrderState.PENDING_NEW);
      send(OrderRequest.NEW_ORDER, order);
    } else {
      order.setState(FixOrderState.PENDING_REPLACE);
      send(OrderRequest.REPLACE, order);
    }
    updated(order);
  }

  /** Transmits the order; the callback hears of the order once it is sent. */
  public void transmit(SelectionModel order, OrderCallback callback)
  {
    transmit(order);
    if (callback != null) {
      callback.onOrder(order, OrderResult.CREATED);
    }
  }

  /**
   * After an order's result, the margin of its account is asked for again (the server's margin
   * detail of the account; the answer goes to the session's margin requests).
   */
  public void checkMargin(SelectionModel order)
  {
    // No request is made for an empty order or one with no account.
    if (SelectionModel.isEmpty(order) || order.getAccount() == null) return;
    jclient.ClientApp.getInstance().send(new jfix.MarginDetailRequest(new jalrotor.def.AccountSpec(order.getAccount())));
  }

  /** Drops an order that was never sent: it leaves the session, its parent and the selection. */
  public void remove(SelectionModel order)
  {
    // Only the session list, the parent link and the selection change: no cancel is sent, and the
    // listeners hear only of the selection change, and only when the order was selected.
    orders.remove(order);
    order.setParent(null);
    if (order.isSelected()) {
      order.setSelected(false);
      for (SelectionListener listener : listeners) {
        listener.selectionChanged(order, false);
      }
    }
  }

  private void updated(SelectionModel order)
  {
    // The order's own observers are told first, then the selection listeners, then any one-shot
    // listener.
    order.refresh();
    for (SelectionListener listener : listeners) {
      listener.modelUpdated(order);
    }
    OrderListener listener = orderListeners.get(order);
    // The listener is removed before it is called, so it fires once, on state S or CANCELLED; any
    // other state leaves it waiting.
    if (listener != null && order.getState() == FixOrderState.S) {
      orderListeners.remove(order);
      listener.onFilled(order);
    } else if (listener != null && order.getState() == FixOrderState.CANCELLED) {
      orderListeners.remove(order);
      listener.onCancelled(order);
    }
  }

  /** The listeners told when their submitted order is filled or cancelled. */
  private final java.util.Map<SelectionModel, OrderListener> orderListeners = new java.util.concurrent.ConcurrentHashMap<SelectionModel, OrderListener>();

  /** Submits the order; the listener is told once when it is filled or cancelled. */
  public void submit(SelectionModel order, OrderListener listener)
  {
    // Registered before submitting, so a state reached during submit is already seen by updated; a
    // second listener for the same order replaces the first.
    orderListeners.put(order, listener);
    submit(order, false, false, false);
  }

  /** Cancels the order on behalf of the window it came from (the origin is not sent). */
  public void cancel(SelectionModel order, OrderOrigin origin)
  {
    cancel(order);
  }

  /** Asks for the margin of the order's account; the OCA scope of the order does not change the request. */
  public void checkMargin(SelectionModel order, jclient.order.OcoScope scope)
  {
    checkMargin(order);
  }

  /** Makes the order the creator describes for the contract, on no page. */
  public void createOrder(Contract2 contract, OrderCreator creator, OrderCallback callback)
  {
    createOrder(contract, creator, null, callback);
  }
}
